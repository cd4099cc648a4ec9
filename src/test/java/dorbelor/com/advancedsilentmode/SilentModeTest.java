/*
 * Drives the app's screens under Robolectric and checks the stored on/off flag, the ringer mode
 * and which incoming numbers may ring. open() clicks a main-screen button, checks which activity
 * was launched and builds it from the captured intent. call() sets the shadow call state, sends
 * the state-change broadcast and drains the main looper, so the receiver has run before the ringer
 * mode is read. Contacts and the flag are reached through a screen's db field or a separate
 * ExepData on the same store name.
 */
package dorbelor.com.advancedsilentmode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import contacts.ContactsProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SilentModeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    private PrincipalScreen start() {
        // setup() takes the activity through create, start and resume, so onCreate has run before
        // the test looks at the button.
        return Robolectric.buildActivity(PrincipalScreen.class).setup().get();
    }

    private Button toggle(PrincipalScreen screen) {
        Button button = screen.findViewById(R.id.button);
        // performClick runs the click listener at once, so the flag and ringer have changed when
        // toggle returns.
        button.performClick();
        return button;
    }

    // Opens the screen that the main screen's button starts, as the launcher chain does.
    private <T extends Activity> T open(int buttonId, Class<T> screen) {
        PrincipalScreen main = start();
        main.findViewById(buttonId).performClick();
        // The shadow records the intent passed to startActivity instead of launching it; this
        // takes the next one not yet read.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    // The phone broadcasts each call-state change; the manifest hands it to CallReceiver.
    private int call(int state, String number) {
        // This also notifies listeners registered with the shadow, as the captured output further
        // down shows.
        shadowOf(telephony).setCallState(state, number);
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Delivery is posted to the main looper; idling it runs the receiver before the ringer
        // mode is read.
        shadowOf(Looper.getMainLooper()).idle();
        return audio.getRingerMode();
    }

    @Test
    public void startSeedsOffAndLaterStartsShowTheStoredFlag() {
        PrincipalScreen screen = start();
        assertEquals("Enable", ((Button) screen.findViewById(R.id.button)).getText().toString());
        // With no stored flag yet, the first start stores "off" and the button offers Enable.
        assertEquals("off", screen.db.getstat());
        screen.db.updateoroff("on");
        // A new activity reads the flag back from the store, so it shows Disable without any
        // click.
        assertEquals("Disable", ((Button) start().findViewById(R.id.button)).getText().toString());
    }

    @Test
    public void toggleStoresTheFlagAndSetsTheRinger() {
        PrincipalScreen screen = start();
        Button button = toggle(screen);
        assertEquals("Disable", button.getText().toString());
        assertEquals("on", screen.db.getstat());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        toggle(screen);
        assertEquals("Enable", button.getText().toString());
        assertEquals("off", screen.db.getstat());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void callReceiverLetsOnlyAllowedNumbersRingWhileOn() {
        PrincipalScreen screen = start();
        screen.db.storecont("Ann", "0612345678");
        toggle(screen);
        // The stored number has no spaces but the incoming one does, and it still rings, so the
        // match is not a plain comparison of the raw strings.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, call(TelephonyManager.CALL_STATE_RINGING, "06 12 34 56 78"));
        // Going idle after a call puts the ringer back to silent while the flag is on.
        assertEquals(AudioManager.RINGER_MODE_SILENT, call(TelephonyManager.CALL_STATE_IDLE, ""));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, call(TelephonyManager.CALL_STATE_RINGING, "0612345678"));
        assertEquals(AudioManager.RINGER_MODE_SILENT, call(TelephonyManager.CALL_STATE_RINGING, "0698765432"));
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured around a state change sent with no broadcast, to see which listener
        // prints.
        System.setOut(new PrintStream(printed));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0612345678");
        System.setOut(stdout);
        // Only the last broadcast's listener is still registered and answers the next change.
        assertEquals("Number: 0612345678\n", printed.toString());
        // With the flag off and the ringer set to vibrate by hand, an unknown ringing number
        // leaves the ringer unchanged.
        toggle(screen);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, call(TelephonyManager.CALL_STATE_RINGING, "0698765432"));
    }

    @Test
    public void tappingAContactStoresItOnce() {
        // Registering this provider class under the contacts authority lets ClientList's query on
        // Phone.CONTENT_URI reach the row inserted below.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "Ann");
        contact.put(Phone.NUMBER, "0612345678");
        context.getContentResolver().insert(Phone.CONTENT_URI, contact);
        ClientList screen = open(R.id.button2, ClientList.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals("Ann\n0612345678", list.getItemAtPosition(0).toString());
        // Two taps on the same row exercise the existence check, so the store ends with one entry.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertEquals(1, screen.db.getList().size());
        assertEquals("0612345678", screen.db.getList().get(0).getNumber());
    }

    @Test
    public void tappingAnAllowedContactRemovesIt() {
        // A second helper on the same store name seeds two rows before the screen opens, so
        // AddedList's first getList sees both.
        ExepData db = new ExepData(context, "opd.db", null, 2);
        db.storecont("Ann", "0612345678");
        db.storecont("Bob", "0698765432");
        AddedList screen = open(R.id.button3, AddedList.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(1, list.getCount());
        assertEquals("Bob\n0698765432", list.getItemAtPosition(0).toString());
        // With Ann deleted and the flag set on directly in the store, her call stays silent, so
        // the receiver reads the current store.
        db.updateoroff("on");
        assertEquals(AudioManager.RINGER_MODE_SILENT, call(TelephonyManager.CALL_STATE_RINGING, "0612345678"));
    }
}
