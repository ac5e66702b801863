/*
 * Robolectric tests that drive the account screens through AppDriver against its LocalServer. They
 * cover where the launcher routes, login checks and the server's refusal, account creation with
 * used e-mails and user names, the order of the form's field checks, Facebook and Google sign-in,
 * language switching, and log-out from settings. After a login, shared preferences hold "userID",
 * "roleID" and "token", and the tests read the server's rows to confirm what the app wrote there.
 * Server answers arrive asynchronously, so dialogs and screens are awaited with waitUntil and
 * waitFor rather than checked at once.
 */
package com.mimenix.aigrow.ui.activity;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.preferences;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.FacebookSignInStandIn;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.GoogleSignInStandIn;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a fresh instance for each test method, so every test gets its own driver; server
     * comes from that same driver, so edits to its rows are what the app sees.
     */
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();

    /**
     * Returns an empty string when the dialog has no standard message view, such as a custom
     * layout, so the equals or contains checks in waitUntil fail and polling goes on instead of
     * throwing.
     */
    private static String dialogMessage() {
        TextView message = dialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void startShowsLoginWithoutAStoredUserAndHomeWithOne() {
        // Without a stored userID the launcher opens login; storing just a userID of "1", with no
        // token or role, is enough for the next launch to open the main screen.
        assertTrue(app.launch() instanceof LoginActivity);
        preferences().edit().putString("userID", "1").apply();
        assertTrue(app.launch() instanceof MainActivity);
    }

    @Test
    public void logInChecksTheFieldsAndTheServerAnswer() {
        Activity login = app.launch();
        // On an empty form only the user name error is set, and the password error appears only
        // once a user name is typed, which shows that the user name check runs first.
        app.click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.username_is_required), ((EditText) login.findViewById(R.id.txt_username)).getError().toString());
        app.type(R.id.txt_username, "grower");
        app.click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.password_is_required), ((EditText) login.findViewById(R.id.txt_password)).getError().toString());

        app.type(R.id.txt_password, "wrong");
        app.click(login.findViewById(R.id.btn_login));
        // The wrong password gets past the local checks and reaches the server, whose refusal
        // shows as a dialog message containing "Invalid"; no userID is saved.
        app.waitUntil("the server's refusal", () -> dialog() != null && dialog().isShowing() && dialogMessage().contains("Invalid"));
        assertFalse(preferences().contains("userID"));

        // The user name here is "Grower" and later "grower", yet both log in as user 1. The
        // session is stored as role HOME_USER with a non-empty token, and the password is never
        // kept in preferences.
        app.logIn("Grower", "grower123");
        assertEquals("1", preferences().getString("userID", null));
        assertEquals("HOME_USER", preferences().getString("roleID", null));
        assertFalse(preferences().getString("token", "").isEmpty());
        assertFalse(preferences().contains("password"));
        assertNotNull(app.screen());
    }

    @Test
    public void createAccountChecksFieldsRefusesUsedNamesAndStoresTheUser() {
        app.launch();
        app.click(R.id.btn_create_account);
        CreateAccountActivity form = app.waitFor(CreateAccountActivity.class);
        Spinner roles = form.findViewById(R.id.title_account_type);
        // The role spinner is filled from the server asynchronously; waiting for its four entries
        // keeps setSelection(3) from acting on an empty adapter.
        app.waitUntil("the roles", () -> roles.getAdapter() != null && roles.getAdapter().getCount() == 4);

        app.type(R.id.txt_first_name, "Sunil");
        app.type(R.id.txt_last_name, "Fernando");
        app.type(R.id.txt_user_name, "sunil");
        app.type(R.id.txt_email, "grower@mail.example");
        app.type(R.id.txt_password, "secret1");
        app.type(R.id.txt_confirm_password, "secret1");
        app.type(R.id.txt_mobile, "0779876543");
        roles.setSelection(3);
        // Lets the spinner's selection callback run before the form is submitted.
        app.settle(100);
        app.click(form.findViewById(R.id.btn_create_account));
        // The first attempt uses an e-mail that already exists, the second a free e-mail but the
        // used user name "buyer", and the third succeeds; each refusal is a dialog that must be
        // dismissed before the next try.
        app.waitUntil("the used e-mail", () -> dialogShowing() && dialogMessage().equals(form.getString(R.string.email_exist)));
        dialog().dismiss();

        app.type(R.id.txt_email, "sunil@mail.example");
        app.type(R.id.txt_user_name, "buyer");
        app.click(form.findViewById(R.id.btn_create_account));
        app.waitUntil("the used user name", () -> dialog().isShowing() && dialogMessage().equals(form.getString(R.string.user_name_exist)));
        dialog().dismiss();

        app.type(R.id.txt_user_name, "sunil");
        app.click(form.findViewById(R.id.btn_create_account));
        app.waitUntil("the account", () -> dialog().isShowing() && dialogMessage().equals(form.getString(R.string.account_created_message)));
        // Confirming the success dialog returns to login, so creating an account neither logs the
        // user in nor keeps the password.
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        app.waitFor(LoginActivity.class);
        assertFalse(preferences().contains("password"));

        // Preferences are cleared so that logIn starts from the login screen. The new user's role,
        // chosen as spinner position 3, then reads BUYER.
        preferences().edit().clear().apply();
        app.logIn("sunil", "secret1");
        assertEquals("BUYER", preferences().getString("roleID", null));
    }

    @Test
    public void createAccountNamesEachMissingOrWrongFieldInTurn() {
        app.launch();
        app.click(R.id.btn_create_account);
        CreateAccountActivity form = app.waitFor(CreateAccountActivity.class);
        app.click(form.findViewById(R.id.btn_create_account));
        assertEquals(form.getString(R.string.required_first_name), ShadowToast.getTextOfLatestToast());
        // Each step types one value, submits, and expects the toast for the next failing check.
        // That fixes the order of validation: names, e-mail presence then format, password,
        // confirmation, mobile presence then format, and only then the password match and the
        // role. The "secret2" mismatch is therefore reported only after the mobile is valid.
        String[][] steps = {
                {"txt_first_name", "Sunil", "required_last_name"},
                {"txt_last_name", "Fernando", "required_user_name"},
                {"txt_user_name", "sunil", "required_email"},
                {"txt_email", "sunil.mail", "required_valid_email"},
                {"txt_email", "sunil@mail.example", "required_password"},
                {"txt_password", "secret1", "required_confirm_password"},
                {"txt_confirm_password", "secret2", "required_mobile"},
                {"txt_mobile", "12345", "invalid_phone_number"},
                {"txt_mobile", "0779876543", "password_mismatch"},
                {"txt_confirm_password", "secret1", "invalid_role"}};
        for (String[] step : steps) {
            // getIdentifier turns the field and message names in the table into resource ids at
            // run time.
            app.type(form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            app.click(form.findViewById(R.id.btn_create_account));
            assertEquals(form.getString(form.getResources().getIdentifier(step[2], "string", form.getPackageName())), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void facebookSignInSignsUpANewUserWithPhoneAndRoleThenLogsIn() throws Exception {
        Activity login = app.launch();
        // The stock Facebook button stays hidden; sign-in starts from the custom button.
        assertEquals(View.GONE, login.findViewById(R.id.btn_facebook).getVisibility());
        // Waits until the server holds role 1 and no dialog is in the way of the tap.
        app.waitUntil("the roles", () -> server.row("roles", "id_role", "1") != null && !dialogShowing());
        app.click(login.findViewById(R.id.btn_custom_facebook));
        Intent started = app.startedElsewhere();
        assertEquals("com.facebook.FacebookActivity", started.getComponent().getClassName());
        // Answers the started Facebook activity with a successful result for a new account's id
        // and e-mail.
        app.answer(Activity.RESULT_OK, FacebookSignInStandIn.answer(started, "fb-4711", "new.farmer@mail.example"));

        // the sign-up left at the dialog, the next tap signs in again, with the screen's read permissions
        app.waitUntil("the phone and role dialog", () -> dialogShowing() && dialog().findViewById(R.id.txt_input) != null);
        // Cancels the phone and role dialog, leaving the sign-up unfinished.
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        app.click(login.findViewById(R.id.btn_custom_facebook));
        started = app.startedElsewhere();
        assertEquals("com.facebook.FacebookActivity", started.getComponent().getClassName());
        app.answer(Activity.RESULT_OK, FacebookSignInStandIn.answer(started, "fb-4711", "new.farmer@mail.example"));
        // The second sign-in's access token carries exactly the two read permissions
        // public_profile and email.
        assertEquals(new HashSet<>(Arrays.asList("public_profile", "email")), AccessToken.getCurrentAccessToken().getPermissions());

        app.waitUntil("the phone and role dialog", () -> dialogShowing() && dialog().findViewById(R.id.txt_input) != null);
        ((EditText) dialog().findViewById(R.id.txt_input)).setText("0771112223");
        ((Spinner) dialog().findViewById(R.id.title_account_type)).setSelection(2);
        app.settle(100);
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        app.waitFor(MainActivity.class);
        assertEquals("SOIL_FARMER", preferences().getString("roleID", null));
        // The session row for the saved token records login mode FACEBOOK, and the new user row
        // holds the mobile typed in the dialog.
        assertEquals("FACEBOOK", LocalServer.text(server.row("sessions", "token", preferences().getString("token", "")), "loginMode"));
        assertEquals("0771112223", LocalServer.text(server.row("users", "email", "new.farmer@mail.example"), "mobile"));
    }

    @Test
    public void googleSignInLogsInAUserWhoseEmailExists() throws Exception {
        // The existing buyer row gets the Google account id as its password before the sign-in.
        // The Google answer then logs in user 3 with login mode GOOGLE.
        server.row("users", "userName", "buyer").addProperty("password", "g-1234");
        Activity login = app.launch();
        app.click(login.findViewById(R.id.btn_google));
        assertNotNull(app.startedElsewhere());
        app.answer(Activity.RESULT_OK, GoogleSignInStandIn.answer("g-1234", "buyer@mail.example"));

        app.waitFor(MainActivity.class);
        assertEquals("3", preferences().getString("userID", null));
        assertEquals("GOOGLE", LocalServer.text(server.row("sessions", "token", preferences().getString("token", "")), "loginMode"));
    }

    @Test
    public void languageButtonsRestartLoginInTheChosenLocale() {
        Activity login = app.launch();
        // The language button restarts login as a new activity instance, so the wait compares
        // against the old instance to see the restart.
        app.click(login.findViewById(R.id.language_si));
        app.waitUntil("the restarted login", () -> app.current() != login && app.current() instanceof LoginActivity);
        assertEquals("si", Locale.getDefault().getLanguage());
        assertEquals("si", app.current().getResources().getConfiguration().locale.getLanguage());
        // After the restart the login button's label comes from the Sinhala resources, and below
        // from the Tamil ones.
        assertEquals("පුරනය වන්න", text(app.current().getWindow().getDecorView(), R.id.btn_login));
        Activity sinhala = app.current();
        app.click(R.id.language_ta);
        app.waitUntil("the login in Tamil", () -> app.current() != sinhala && app.current() instanceof LoginActivity);
        assertEquals("உள்நுழை", text(app.current().getWindow().getDecorView(), R.id.btn_login));
        app.click(R.id.language_en);
        // The switch back to English is checked only through the default locale.
        app.waitUntil("English", () -> "en".equals(Locale.getDefault().getLanguage()));
    }

    @Test
    public void settingsShowsTheProfileAndLogOutReturnsToLogin() {
        // The home screen is kept so that the wait can tell when settings replaces it.
        MainActivity main = app.logIn("grower", "grower123");
        Object home = app.screen();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        app.waitUntil("the settings", () -> app.screen() != home);
        SettingsFragment settings = (SettingsFragment) app.screen();
        TextView logOut = settings.getView().findViewById(R.id.txt_stt_logout);
        // Uses the log-out view getting its click listener as the sign that the profile has
        // loaded; the user name is shown in upper case.
        app.waitUntil("the profile", logOut::hasOnClickListeners);
        assertEquals("GROWER", text(settings.getView(), R.id.txt_username));

        // The token is read before log-out so that the test can check afterwards that the server
        // dropped that session row.
        String token = preferences().getString("token", "");
        app.click(logOut);
        app.waitFor(LoginActivity.class);
        assertFalse(preferences().contains("userID"));
        assertEquals(null, server.row("sessions", "token", token));
        // With userID gone, the next launch opens login again.
        assertTrue(app.launch() instanceof LoginActivity);
    }

    /**
     * Null-checked form of the dialog test, used where no dialog may be up yet.
     */
    private static boolean dialogShowing() {
        return dialog() != null && dialog().isShowing();
    }
}
