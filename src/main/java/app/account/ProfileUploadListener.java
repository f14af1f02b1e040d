/*
 * Write-result adapter that passes a failure on as ProfileUploadFailed and a success as onSuccess;
 * with a null callback, as saveUser passes for the picture upload, both outcomes are dropped.
 */
package app.account;

import app.firebase.FirebaseHandler;

public class ProfileUploadListener implements FirebaseHandler.WriteCallback
{
    public final AccountController.AccountCallback callback;

    public ProfileUploadListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onFailure()
    {
        if(callback != null)
        {
            callback.onError("ProfileUploadFailed", "Failed to write to Storage.");
        }
    }

    @Override
    public void onSuccess()
    {
        if(callback != null)
        {
            callback.onSuccess();
        }
    }
}
