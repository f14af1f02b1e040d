/*
 * Failure handler that reports RegisterFailed with the exception's message to any callback; unlike
 * the sign-in failure handler, it leaves the cached user as it is.
 */
package app.account;

import com.google.android.gms.tasks.OnFailureListener;

public class RegisterFailureListener implements OnFailureListener
{
    public final AccountController.AccountCallback callback;

    public RegisterFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e)
    {
        if(callback != null) callback.onError("RegisterFailed", "Register failed: " + e.getMessage());
    }
}
