/*
 * Success handler for a task with no result value; it only forwards to the callback's onSuccess,
 * or does nothing when no callback was given.
 */
package app.account;

import com.google.android.gms.tasks.OnSuccessListener;

public class LogoutSuccessListener implements OnSuccessListener<Void>
{
    public final AccountController.AccountCallback callback;

    public LogoutSuccessListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void aVoid)
    {
        if(callback != null)
        {
            callback.onSuccess();
        }
    }
}
