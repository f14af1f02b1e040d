package app.account;

import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

import d.b.b.a;

import java.util.HashMap;
import java.util.Map;

public class WelcomeRegisterRequest extends d.b.b.v.h_2
{
    public final Activity_WelcomeRegister activity;
    public final String body;

    public WelcomeRegisterRequest(Activity_WelcomeRegister activity, int method, String url, d.b.b.p.b<String> listener, d.b.b.p.a errorListener, String postData)
    {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.body = postData;
    }

    @Override
    public byte[] j() throws a
    {
        try
        {
            // The body is sent as UTF-8 bytes; any encoding failure is rethrown as a new a,
            // dropping the original cause.
            return body.getBytes("UTF-8");
        }
        catch(Exception e)
        {
            throw new a();
        }
    }

    @Override
    public Map<String, String> o()
    {
        Map<String,String>  params = new HashMap<>();
        params.put("Accept", "application/json");
        // The body must already be form-encoded, such as "key=value&key2=value2", because it is
        // sent unchanged.
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }
}
