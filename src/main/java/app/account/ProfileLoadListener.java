package app.account;

import d.f.b.b.k.f_2;
import d.f.d.j.d_2;
import d.f.d.j.f0.b0;

public class ProfileLoadListener implements f_2<d_2>
{
    public final AccountController controller;
    public final AccountController.AccountCallback callback;

    public ProfileLoadListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void b(d_2 snapshot)
    {
        String uid = ((b0) snapshot.B()).d_4.c;
        // The snapshot only signals success; the user record is then fetched through the
        // controller with the same callback.
        controller.loadUserData(callback);
    }
}
