package dorbelor.com.advancedsilentmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on the Robolectric host: opens the manifest's launcher activity, as the phone's
 * launcher would, and prints what the main screen shows. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity. The result is null if none is declared, and the next
        // line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The screen is built with the launch intent itself, as the launcher would.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Prints the three labels in this order, one bracketed label per line.
        for (int id : new int[]{R.id.button, R.id.button2, R.id.button3}) {
            System.out.println("[" + ((Button) screen.findViewById(id)).getText() + "]");
        }
    }
}
