/*
 * Drives the member area's e-mail login, sign-up and forgot-password screens in Robolectric
 * against a StubServer started for each test. It checks the fragment shown in the container, the
 * errors on the input fields, and the accounts and password mails the server backend records.
 * Every test starts from the WelcomeFragment, which it reaches through
 * MemberAreaJobTest.openFromSplash, and waits with that class's waitFor. After each test,
 * OpenRequests.awaitNone has to return before the server stops. The helpers look up views by
 * resource id in the single activity field.
 */
package com.jalrenia.memberarea;

import static com.jalrenia.memberarea.MemberAreaJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.fragments.DashboardFragment;
import com.jalrenia.memberarea.fragments.ForgotPasswordFragment;
import com.jalrenia.memberarea.fragments.LoginFragment;
import com.jalrenia.memberarea.fragments.SignUpFragment;
import com.jalrenia.memberarea.fragments.SuccessfulForgotPasswordFragment;
import com.jalrenia.memberarea.fragments.WelcomeFragment;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.StubServer;

/** E-mail login, registration and forgot password, from the member area's welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegistrationJobTest {

    /**
     * Used to resolve string resources, so expected messages match whatever the build's resources
     * say.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MemberAreaActivity activity;

    @Before
    public void openWelcome() {
        // Started before the activity is opened, so the server is already running when the screens
        // below send their first requests.
        server = StubServer.start().applySystemProperties();
        activity = MemberAreaJobTest.openFromSplash();
        // The first click of every test targets a welcome-screen button, so this wait is each
        // test's precondition.
        waitFor(() -> shown() instanceof WelcomeFragment);
    }

    @After
    public void stopServer() {
        // Waiting first lets requests that are still open finish against a running server instead
        // of after it has stopped.
        OpenRequests.awaitNone();
        server.stop();
    }

    @Test
    public void aMemberLogsInWithEmailAndPasswordAndSeesTheDashboard() {
        activity.findViewById(R.id.welcome_fragment_email_button).performClick();
        waitFor(() -> shown() instanceof LoginFragment);

        type(R.id.login_fragment_email_edittext, "traveller@mail.example");
        type(R.id.login_fragment_password_edittext, "holiday1");
        // The login button is found by its label inside the buttons layout rather than by its own
        // id.
        button(R.id.login_fragment_buttons_layout, R.string.login_button_login).performClick();

        // The && checks the fragment type before text() runs, so the username view is looked up
        // only once the dashboard is shown; "Alex" is the name the backend holds for this account.
        waitFor(() -> shown() instanceof DashboardFragment
                && "Alex".equals(text(R.id.dashboard_fragment_username_textview)));
    }

    @Test
    public void aWrongPasswordOrAMalformedEmailIsShownAtItsField() {
        activity.findViewById(R.id.welcome_fragment_email_button).performClick();
        waitFor(() -> shown() instanceof LoginFragment);

        // An address without a dot after the @ gets the login_invalid_email resource on the e-mail
        // field.
        type(R.id.login_fragment_email_edittext, "traveller@mail");
        type(R.id.login_fragment_password_edittext, "holiday1");
        button(R.id.login_fragment_buttons_layout, R.string.login_button_login).performClick();
        waitFor(() -> app.getString(R.string.login_invalid_email).equals(error(R.id.login_fragment_email_input_layout)));

        type(R.id.login_fragment_email_edittext, "traveller@mail.example");
        type(R.id.login_fragment_password_edittext, "holiday2");
        button(R.id.login_fragment_buttons_layout, R.string.login_button_login).performClick();
        // A wrong password shows the server's message word for word on the password field, not a
        // string resource.
        waitFor(() -> "Invalid username and password combination.".equals(error(R.id.login_fragment_password_input_layout)));
        // A failed login leaves the login screen in place.
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void aNewMemberRegistersAndIsLoggedInToTheDashboard() {
        activity.findViewById(R.id.secondary_action_button).performClick();
        waitFor(() -> shown() instanceof SignUpFragment);

        type(R.id.signup_fragment_email_edittext, "new.member@mail.example");
        type(R.id.signup_fragment_password_edittext, "secret12");
        // The newsletter checkbox is ticked here so that the final assertion can find the flag on
        // the new account.
        activity.findViewById(R.id.signup_fragment_newsletter_checkbox).performClick();
        activity.findViewById(R.id.signup_fragment_signup_button).performClick();

        waitFor(() -> shown() instanceof DashboardFragment
                && "New".equals(text(R.id.dashboard_fragment_username_textview)));
        assertEquals(app.getString(R.string.member_area_welcome_new_member), text(R.id.dashboard_fragment_welcome_message));
        // The account exists on the backend, and its newsletter field is true because of the
        // checkbox tapped above.
        assertTrue(server.backend().accounts().account("new.member@mail.example").newsletter);
    }

    @Test
    public void aTooShortPasswordIsRefusedAndNoAccountIsMade() {
        activity.findViewById(R.id.secondary_action_button).performClick();
        waitFor(() -> shown() instanceof SignUpFragment);

        type(R.id.signup_fragment_email_edittext, "short@mail.example");
        // A three-character password is refused with login_invalid_password.
        type(R.id.signup_fragment_password_edittext, "abc");
        activity.findViewById(R.id.signup_fragment_signup_button).performClick();

        // The wait also requires the progress layout to be hidden, so the absence of an account is
        // checked only after loading has ended.
        waitFor(() -> app.getString(R.string.login_invalid_password).equals(error(R.id.signup_fragment_password_input_layout))
                && activity.findViewById(R.id.fragment_member_area_progress_bar_layout).getVisibility() != View.VISIBLE);
        assertNull(server.backend().accounts().account("short@mail.example"));
        assertTrue(shown() instanceof SignUpFragment);
    }

    @Test
    public void aForgottenPasswordIsMailedAndTheSuccessScreenShown() {
        activity.findViewById(R.id.welcome_fragment_email_button).performClick();
        waitFor(() -> shown() instanceof LoginFragment);
        type(R.id.login_fragment_email_edittext, "traveller@mail.example");
        // The forgot-password link is found by its label in the same buttons layout as the login
        // button.
        button(R.id.login_fragment_buttons_layout, R.string.login_forgot_password).performClick();
        waitFor(() -> shown() instanceof ForgotPasswordFragment);

        // the address typed at the login is taken over
        assertEquals("traveller@mail.example", text(R.id.forgot_password_fragment_email_edittext));
        activity.findViewById(R.id.forgot_password_fragment_forgot_password_button).performClick();

        waitFor(() -> shown() instanceof SuccessfulForgotPasswordFragment);
        // Exactly one password mail is recorded, and it goes to the address carried over from the
        // login screen.
        assertEquals(Collections.singletonList("traveller@mail.example"), server.backend().accounts().passwordMails());
    }

    @Test
    public void anUnknownAddressGetsNoMailAndIsTold() {
        activity.findViewById(R.id.welcome_fragment_email_button).performClick();
        waitFor(() -> shown() instanceof LoginFragment);
        // Nothing is typed at the login, so the address is entered on the forgot-password screen.
        button(R.id.login_fragment_buttons_layout, R.string.login_forgot_password).performClick();
        waitFor(() -> shown() instanceof ForgotPasswordFragment);

        type(R.id.forgot_password_fragment_email_edittext, "nobody@mail.example");
        activity.findViewById(R.id.forgot_password_fragment_forgot_password_button).performClick();

        waitFor(() -> app.getString(R.string.login_reset_password_email_not_registered)
                .equals(error(R.id.forgot_password_fragment_email_input_layout)));
        // An unregistered address leaves the backend's list of password mails empty.
        assertTrue(server.backend().accounts().passwordMails().isEmpty());
    }

    private Fragment shown() {
        // Returns null while no fragment occupies memberAreaContainer, so instanceof checks are
        // simply false.
        return activity.getSupportFragmentManager().findFragmentById(R.id.memberAreaContainer);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the layout shows no error, so the equals() checks in waitFor stay false
     * until the error appears.
     */
    private String error(int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Searches the layout's children in order, casting each one to Button. A child that is not a
     * Button throws ClassCastException, and a label that matches no child throws an AssertionError
     * that names the label.
     */
    private Button button(int layoutId, int textId) {
        ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            if (button.getText().toString().equals(app.getString(textId))) {
                return button;
            }
        }
        throw new AssertionError("no button " + app.getString(textId));
    }
}
