/*
 * Builds the second welcome page for a ViewPager. It inflates the page layout without attaching
 * it, loads the background and button images from assets, sets the HTML-formatted title and
 * subtitle, and wires the email button to move the pager forward. The pager is kept so
 * PageNextClickListener can read and change its current item. rootView stays null when inflation
 * cannot happen, so users of it must allow for that.
 */
package app.account;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.AssetImageApp;

import com.selvator.musicmarvel.R;

public class WelcomePageTwo
{
    public ViewPager pager;

    public View rootView;

    public WelcomePageTwo(Context context, ViewPager pager)
    {
        this.pager = pager;

        // getSystemService can return null; that case is logged and leaves no page view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null)
        {
            rootView = null;
            Log.e("Jordan: EXCEPTION", "Error while inflating Page 2: inflater == null");
        }
        else
        {
            // Passing the pager as parent with attachToRoot false gives the layout its parent's
            // layout params but leaves it detached, since the pager adapter adds it later.
            rootView = (ConstraintLayout) inflater.inflate(R.layout.welcomeregister_page2, pager, false);

            if(rootView != null)
            {
                ImageView background = rootView.findViewById(R.id.page2_background_IV);
                AssetImageApp.loadAssetImage(background, "WelcomeScreens/welcome_background.png" );

                TextView title = rootView.findViewById(R.id.page2_title);
                title.setText(Html.fromHtml(context.getString(R.string.Page2_intro_title_HTML_FORMAT)));

                TextView subtitle = rootView.findViewById(R.id.page2_subtitle);
                subtitle.setText(Html.fromHtml(context.getString(R.string.Page2_intro_subtitle_HTML_FORMAT)));

                ImageView email = rootView.findViewById(R.id.page2_email_Btn);
                AssetImageApp.loadAssetImage(email, "WelcomeScreens/emailsignup.png" );

                // Tapping the email image advances the pager to the next page.
                email.setOnClickListener(new PageNextClickListener(this));
            }
            else
            {
                rootView = null;
                Log.e("Jordan: EXCEPTION", "Error while inflating Page 2: rootView2 == null");
            }
        }
    }
}
