/*
 * Builds the registerDevice request. On top of the fields written by PushRequest, it adds the push
 * token and a list of sound names found in the app. Candidates come from the package's R$raw
 * class, read by reflection, and from files directly under the www/res assets folder. Only names
 * that SoundNames accepts are kept. Failures in either source are caught, so the request is still
 * built with whatever sounds were found, possibly none.
 */
package app.push;

import android.content.res.AssetManager;
import android.util.TypedValue;

import app.core.sdk.context.ContextProvider;
import app.core.sdk.env.Sdk;
import app.core.sdk.platform.AndroidPlatform;
import app.core.sdk.resources.ResourceLocator;
import app.core.sdk.util.SoundNames;
import app.core.util.ErrorLogger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeviceRequest extends PushRequest {

    public String pushToken;

    public RegisterDeviceRequest(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public void populateJson(JSONObject json) throws JSONException {
        super.populateJson(json);

        json.put("push_token", pushToken);

        List<String> validSounds = new ArrayList<>();

        // sounds bundled as raw resources of the application package
        try {
            String pkg = ((AndroidPlatform)Sdk.platform).getPackageName();
            String clazzName = pkg + ".R$raw";
            // If the app has no R$raw class, this throws and the catch below leaves the list with
            // no raw sounds.
            Class<?> clazz = Class.forName(clazzName);
            Field[] fields = clazz.getFields();

            for (Field field : fields) {
                String resName = field.getName();
                int id = Sdk.resources.getResourceId(resName, "raw");
                TypedValue value = new TypedValue();
                ResourceLocator resources = Sdk.resources;
                // Without a context, value.string stays null, so the check below throws and the
                // catch ends the raw scan early.
                if (resources.getContext() != null) {
                    resources.getContext()
                        .getResources()
                        .getValue(id, value, true);
                }

                // The test uses the resource's resolved value string, but the entry added is the
                // field name.
                if (SoundNames.isSoundName(value.string.toString()))
                    validSounds.add(resName);
            }
        } catch (Exception e) {
            // nop
        }

        // sounds bundled as plain files in the assets
        try {
            ContextProvider contextProvider = Sdk.contextProvider;
            AssetManager am = contextProvider.getContext() == null
                ? null
                : contextProvider.getContext().getAssets();

            if (am != null) {
                for (String file : am.list("www/res")) {
                    // An entry that lists children of its own is treated as a folder and skipped.
                    if (am.list("www/res/"+file).length != 0)
                        continue;

                    if (SoundNames.isSoundName(file))
                        validSounds.add(file);
                }
            }
        } catch (IOException e) {
            ErrorLogger.logException(e);
        } catch (Exception e) {
            // nop
        }

        // The list is not deduplicated, so a sound present both as a raw resource and as an asset
        // appears twice.
        json.put("sounds", new JSONArray(validSounds));
    }

    @Override
    public String getMethod() {
        return "registerDevice";
    }
}
