/*
 * Failure handler for an authentication task: it clears the cached user, then reports LoginFailed
 * to any callback with the exception's message after "Login failed: ".
 */
package app.account;

import com.google.android.gms.tasks.OnFailureListener;

public class LoginFailureListener implements OnFailureListener
{
    public final AccountController.AccountCallback callback;

    public LoginFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e)
    {
        AccountController.currentUser = null;
        if(callback != null)
        {
            callback.onError("LoginFailed", "Login failed: " + e.getMessage() );
        }
    }
}
