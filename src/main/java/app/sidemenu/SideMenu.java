/*
 * Builds the navigation drawer. The constructor inflates the menu layout into the given
 * DrawerLayout, moves it below the status bar, fills the profile header and wires click handlers
 * on the menu entries. refreshProfile fills the header, either at once or after the account
 * controller finishes loading the user and the profile picture. One entry expands or collapses a
 * genre submenu by animating its container's height with HeightAnimation while it rotates an
 * arrow; the shared animating and menuOpen flags guard this. Most other entries close the drawer
 * and then switch tabs, open another screen or an external link, or log out. The genre entries
 * only set a filter and switch tabs, leaving the drawer open.
 */
package app.sidemenu;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.SideMenu.Activity_EditProfile;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;
import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister_FullVideo;
import com.google.android.material.tabs.TabLayout;

import shared.graphics.image.util.ImageHelper;
import app.account.AccountController;
import app.ui.ArtistDetail;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;

public class SideMenu {

    /**
     * The apply entry reads this static field when it is clicked, so whatever value is assigned
     * before the click is the one it opens.
     */
    public static String artistsApplyUrl = "";
    public TextView profileName;
    public ImageView profileImage;
    public DrawerLayout drawerLayout;
    /**
     * True while no arrow rotation is running. The arrow click handler clears it, and the rotation
     * listener sets it back on end or cancel, so clicks made during a rotation are dropped.
     */
    public boolean animating = true;

    /**
     * Closes any open drawer of the stored DrawerLayout. Most entry handlers call this before
     * switching tabs or leaving for another screen or link.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Copies the account controller's current user into the header: a circular drawable built from
     * the user's bitmap, or the placeholder asset when there is no bitmap, plus the name. Returns
     * without changing anything when no user is loaded.
     */
    public void refreshProfile() {
        ArtistDetail user = AccountController.instance.getUser();
        if (user == null) return;
        Bitmap profileBitmap = user.image;
        if (profileBitmap != null) {
            // The bitmap is wrapped through ImageHelper using the app-wide resources and then made
            // circular, so the header shows a round picture.
            RoundedBitmapDrawable roundPf = ImageHelper.createRoundedDrawable(AssetImageApp.resources, profileBitmap);
            roundPf.setCircular(true);
            profileImage.setImageDrawable(roundPf);
        } else {
            AssetImageApp.loadAssetImage(profileImage, "SideMenu/profile_paceholder.png");
        }
        // The name joins the first and last names with a space. With only a first name the text
        // keeps a trailing space, with only a last name it is just that name, and with neither it
        // is empty.
        String name = "";
        if (user.firstName != null) name += user.firstName + " ";
        if (user.lastName != null) name += user.lastName;
        profileName.setText(name);
    }

    // Constructor
    public SideMenu(DrawerLayout drawerLayout, MenuListener menuListener) {
        // The drawer is stored before the inflater check, so closeDrawer still has a target even
        // when no inflater is returned and nothing else gets built.
        this.drawerLayout = drawerLayout;
        LayoutInflater inflater = (LayoutInflater) AssetImageApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflating with the drawer as parent but not attached lets the root view get layout
            // params suited to DrawerLayout from its XML attributes. addView then attaches it to
            // the drawer.
            View mainLayout = inflater.inflate(R.layout.sidemenu_layout, this.drawerLayout, false);
            this.drawerLayout.addView(mainLayout);

            // add top margin to the container sublayout equal to the status bar height
            ConstraintLayout container = mainLayout.findViewById(R.id.sidemenu_main_column_container);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            Resources resources = AssetImageApp.resources;
            int barHeight = 0;
            try {
                // The status bar height is looked up by name among the platform's own dimension
                // resources. An id of 0 means no such resource, and an exception during the lookup
                // is swallowed; both leave the margin at 0.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    barHeight = resources.getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
            }
            // Pushing the column down by the status bar height keeps the menu content from
            // starting underneath the status bar.
            marginLayoutParams.topMargin = barHeight;
            ImageView iv_background = mainLayout.findViewById(R.id.sidemenu_background_IV);
            // Resources.getColor with a theme argument exists from API 23 (M) on; older versions
            // fall back to the single-argument form.
            iv_background.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resources.getColor(R.color.colorSideMenuBackground, null) : resources.getColor(R.color.colorSideMenuBackground));

            // set profile image and name
            profileImage = mainLayout.findViewById(R.id.sideMenuBtn_Profile_IV);
            profileName = mainLayout.findViewById(R.id.sideMenuBtn_Profile_TV);
            AccountController accountController = AccountController.instance;
            // The user is loaded first when the controller is not initialized or holds no user.
            // The profile picture is requested only after that succeeds. The header is refreshed
            // whether or not the picture loads, so a failed picture still shows the name, with the
            // placeholder if the user has no bitmap.
            if (!AccountController.initialized || accountController.getUser() == null) {
                accountController.loadCurrentUser(new AccountController.AccountCallback() {
                    @Override
                    public void onError(String type, String msg) {
                        // When the user cannot be loaded, the header is reset directly to the
                        // placeholder image and an empty name.
                        Log.e("Sam: EXCPETION", "Cannot load user data (" + type + "): " + msg);
                        AssetImageApp.loadAssetImage(profileImage, "SideMenu/profile_paceholder.png");
                        profileName.setText("");
                    }

                    @Override
                    public void onSuccess() {
                        accountController.loadProfileImage(new AccountController.AccountCallback() {
                            @Override
                            public void onError(String type, String msg) {
                                refreshProfile();
                                Log.i("Sam: INFO", "Cannot load user profile picture (" + type + "): " + msg);
                            }

                            @Override
                            public void onSuccess() {
                                refreshProfile();
                            }
                        });
                    }
                });
            } else {
                // With a user already loaded, the header is filled at once, without reloading the
                // profile picture.
                refreshProfile();
            }

            // logo
            ImageView logo = mainLayout.findViewById(R.id.sideMenuLogo_IV);
            AssetImageApp.loadAssetImage(logo, "SideMenu/logo_inapp.png");

            // ConstraintLayout for animation
            ConstraintLayout openingMenu_container = mainLayout.findViewById(R.id.sideMenu_OpeningMenu_container_CL_Meet);
            LinearLayout linearLayout = mainLayout.findViewById(R.id.sideMenu_subViewsContainer_Meet);  // sub views
            // The children alternate between item and separator, so half the child count is taken
            // as the number of items. Integer division drops an odd leftover: 21 children give 10
            // items.
            int subViewsNum = linearLayout.getChildCount() / 2;  // half is separator view (horizontal line)
            float separatorsHeight = subViewsNum * AssetImageApp.resources.getDimension(R.dimen.dimenSideMenuseparatorLineWidth);
            // The fully expanded height adds one separator and one item height per item. With 10
            // items, a 1 px separator and a 48 px item, this is 10 + 480 = 490 pixels.
            float maxLinearLayoutHeight = separatorsHeight + subViewsNum * AssetImageApp.resources.getDimension(R.dimen.dimenSideMenuItemHeight);
            ViewGroup.LayoutParams lp = openingMenu_container.getLayoutParams();
            // The submenu starts collapsed at height 1, the same height the collapse animation
            // returns to. This matches menuOpen starting as false.
            lp.height = 1;
            // Setting the params back and requesting layout makes the collapsed height take effect
            // before the drawer is first shown.
            openingMenu_container.setLayoutParams(lp);     // setting animation container height to 1 (later on it will be max height)
            openingMenu_container.requestLayout();          // requesting layout

            // set image to arrow; clicking it rotates the arrow and expands or collapses the sub menu
            ImageView arrowIcon = mainLayout.findViewById(R.id.sidemenu_arrow_Meet);
            AssetImageApp.loadAssetImage(arrowIcon, "SideMenu/arrow.png");
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Ignores the click while a previous rotation is still running. The flag is
                    // cleared here and restored only by the rotation listener below.
                    if (!animating) return;
                    animating = false;
                    Animation a;
                    // Opening rotates the arrow to 90 degrees and grows the container from its
                    // current height to the full height. Closing rotates it back to 0 and shrinks
                    // the container to 1. menuOpen flips before either animation starts, so it
                    // always reflects the target state.
                    if (menuOpen) {
                        menuOpen = false;
                        view.animate().rotation(0).setDuration(400).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                        // Starting from getHeight instead of a fixed value makes the shrink begin
                        // from whatever height the container currently has.
                        a = new HeightAnimation(openingMenu_container, openingMenu_container.getHeight(), 1);
                    } else {
                        menuOpen = true;
                        view.animate().rotation(90).setDuration(400).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                        a = new HeightAnimation(openingMenu_container, openingMenu_container.getHeight(), maxLinearLayoutHeight);
                    }
                    // The height animation and the arrow rotation both run for 400 ms, so clicks
                    // are accepted again at about the time the height change ends.
                    a.setDuration(400);
                    openingMenu_container.startAnimation(a);
                }
            });

            // assign onClick listener for each button
            mainLayout.findViewById(R.id.sideMenuBtn_Profile_LL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    Intent intent = new Intent(AssetImageApp.currentActivity, Activity_EditProfile.class);
                    // Runs on the current activity, which must be set when this is clicked.
                    // Request code 50 identifies this edit-profile request in the result that
                    // activity receives.
                    AssetImageApp.currentActivity.startActivityForResult(intent, 50);
                    // A non-null listener is cast to Activity_ContestantsPage, so any listener
                    // passed in must be that activity. The entries below repeat this call after
                    // their own action.
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sideMenuBtn_LL_Home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    // Passing null clears the genre filter. The first tab is then selected when
                    // the static TabLayout exists and has a tab at index 1.
                    ArtistRepository.setGenreFilter(null);
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(1) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Meet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the arrow's click handler, so this entry toggles the submenu
                    // without closing the drawer. It is ignored while an arrow rotation is
                    // running.
                    arrowIcon.performClick();   // trigger clicking to the arrow iv
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Branding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.artists_branding_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // These links are started from the application context rather than an
                    // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK. The other
                    // external links below set the flag for the same reason.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_ArtistsApply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    // Unlike the other links, this URL comes from the static field rather than
                    // from a string resource.
                    String url = artistsApplyUrl;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Overview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    // Opens the full-video screen from the current activity with a plain
                    // startActivity, so no result comes back.
                    Intent intent = new Intent(AssetImageApp.currentActivity, Activity_WelcomeRegister_FullVideo.class);
                    AssetImageApp.currentActivity.startActivity(intent);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_RateApp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    // The Rate, About, Privacy, Terms, How-it-works and Rules entries each read
                    // their link from a string resource and open it with ACTION_VIEW.
                    String url = AssetImageApp.resources.getString(R.string.rate_our_app_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_AboutUs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.about_us_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String to = AssetImageApp.resources.getString(R.string.contact_email);
                    // ACTION_SENDTO with a mailto URI built from the contact address limits the
                    // matching apps to ones that handle mail.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", to, null));
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chooser intent is the one actually started from the application context,
                    // so it also needs FLAG_ACTIVITY_NEW_TASK.
                    Intent chooser = Intent.createChooser(emailIntent, "Music Marvel Feedback");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(chooser);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Privacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.privacy_policy_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Terms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.terms_of_use_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Howitworks).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.how_it_works_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Rules).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    String url = AssetImageApp.resources.getString(R.string.rules_and_regulation_link);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sideMenuBtn_LL_Logout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDrawer();
                    // Empties the shared visible-artists list, then finishes the current activity
                    // with RESULT_OK and an isLogout extra of true, so the activity that started
                    // it for a result can act on the logout. Unlike the other entries, it does not
                    // call closeTabsScrollMode.
                    ArtistRepository.visibleArtists.clear();
                    Intent intent = new Intent();
                    intent.putExtra("isLogout", true);
                    AssetImageApp.currentActivity.setResult(Activity.RESULT_OK, intent);
                    AssetImageApp.currentActivity.finish();
                }
            });

            mainLayout.findViewById(R.id.sideMenuBtn_LL_Spotify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ArtistRepository.spotifyLink;
                    // The URL is checked before the drawer closes, so an empty or malformed link
                    // leaves the drawer open and the click does nothing.
                    if (!URLUtil.isValidUrl(url)) return;
                    closeDrawer();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AssetImageApp.appContext.startActivity(i);
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            // SUB MENU (MEET MUSIC MARVEL)
            // assign onClick listener to each button
            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Each genre entry sets the repository's filter to its label and selects the
                    // first tab when the static TabLayout exists and has a tab at index 2. The
                    // drawer stays open. The entries below differ only in their label.
                    ArtistRepository.setGenreFilter("Pop");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });
            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_HipHop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Hip Hop");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Rock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Rock");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Country).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Country");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_RB).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("R&B");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_indie).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Indie/World");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_latin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Latin");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Other).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Other");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Punk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Punk");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Electronic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Electronic");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });

            mainLayout.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Techno).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtistRepository.setGenreFilter("Techno");
                    if (Activity_ContestantsPage.tabLayout != null && Activity_ContestantsPage.tabLayout.getTabAt(2) != null) {
                        Activity_ContestantsPage.tabLayout.getTabAt(0).select();
                    }
                    if (menuListener != null) ((Activity_ContestantsPage) menuListener).closeTabsScrollMode();
                }
            });



        }
    }

    /**
     * Tracks whether the submenu is expanded. It starts false to match the collapsed height of 1
     * set in the constructor, and the arrow click handler flips it.
     */
    public boolean menuOpen = false;
    /**
     * Declares no methods. The constructor only compares the listener with null and casts it to
     * Activity_ContestantsPage.
     */
    public interface MenuListener {

    }

}
