/*
 * Volley string request that sends a prepared form-encoded body with headers asking for a JSON
 * reply; the response and any error go to the listeners passed to the constructor.
 */
package app.account;

import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WelcomeRegisterRequest extends StringRequest
{
    public final Activity_WelcomeRegister activity;
    public final String body;

    public WelcomeRegisterRequest(Activity_WelcomeRegister activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String postData)
    {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.body = postData;
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        try
        {
            // The body is sent as UTF-8 bytes; any encoding failure is rethrown as a new AuthFailureError,
            // dropping the original cause.
            return body.getBytes("UTF-8");
        }
        catch(Exception e)
        {
            throw new AuthFailureError();
        }
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // Because the content type is form-urlencoded, postData must already be encoded as
        // key=value pairs joined by &.
        Map<String,String>  params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }
}
