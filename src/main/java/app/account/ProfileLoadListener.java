package app.account;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

public class ProfileLoadListener implements OnSuccessListener<AuthResult>
{
    public final AccountController controller;
    public final AccountController.AccountCallback callback;

    public ProfileLoadListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthResult authResult)
    {
        // The result only signals success; the user record is then fetched through the
        // controller with the same callback.
        controller.loadUserData(callback);
    }
}
