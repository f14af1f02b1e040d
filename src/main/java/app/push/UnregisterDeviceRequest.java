/*
 * Builds the unregisterDevice request. It copies the device and channel ids from the shared config
 * when constructed, so config changes made afterwards do not affect it.
 */
package app.push;

import app.core.request.ApiRequest;
import app.push.core.FileUtils;

public class UnregisterDeviceRequest extends ApiRequest<Void> {

    public final String deviceId;
    public final String channelId;

    public UnregisterDeviceRequest() {
        this.deviceId = FileUtils.config.device.id;
        this.channelId = FileUtils.config.channel.id;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getMethod() {
        return "unregisterDevice";
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
