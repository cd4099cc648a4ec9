/*
 * Main screen that toggles the silent mode and opens the contact screens. On start it ensures the
 * flag row exists, then colors and labels the button from the stored flag. Each click flips the
 * label, writes "on" or "off" through updateoroff and sets the ringer to silent or normal at once.
 * The click handler tests the label text, so label and stored flag must stay in step.
 */
package dorbelor.com.advancedsilentmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PrincipalScreen extends Activity {
    public Button activ;
    /**
     * Built at field initialization with the activity as context; the database opens only when
     * onCreate first calls a method.
     */
    public final ExepData db = new ExepData(this, "opd.db", null, 2);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal_screen);
// Seeds "off" only when no flag row exists, so a saved "on" survives restarts.
db.setoroff("off");
        String onoroff = db.getstat();
        if(onoroff.equals("on")){
            final Button activ = findViewById(R.id.button);
            activ.setBackgroundColor(getResources().getColor(R.color.disable));
            activ.setText(getString(R.string.disable));
        }
        else {
            final Button activ = findViewById(R.id.button);
            activ.setBackgroundColor(getResources().getColor(R.color.unable));
            activ.setText(getString(R.string.unable));
        }


        // A label equal to the unable string means the mode is off, so that click turns it on; any
        // other label turns it off.
        final Button activ=findViewById(R.id.button);

        activ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activ.getText().toString().equals(getString(R.string.unable))) {
                    activ.setBackgroundColor(getResources().getColor(R.color.disable));
                    activ.setText(getString(R.string.disable));
                    db.updateoroff("on");
                    AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
                else{
                    activ.setBackgroundColor(getResources().getColor(R.color.unable));
                    activ.setText(getString(R.string.unable));
                    db.updateoroff("off");
                    AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

            }
        });
        Button contactlist=findViewById(R.id.button2);
        contactlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PrincipalScreen.this,ClientList.class);
                startActivity(i);
            }
        });

        Button addedlist=findViewById(R.id.button3);
        addedlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PrincipalScreen.this,AddedList.class);
                startActivity(i);
            }
        });




    }


}
