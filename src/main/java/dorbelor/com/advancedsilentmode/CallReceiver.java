/*
 * Silences or restores the ringer on each call-state change, letting only numbers stored in the
 * contacts table ring while the on/off flag in ExepData reads "on". Each broadcast unregisters and
 * closes the previous listener and helper, if any, then registers a fresh listener bound to a new
 * ExepData. The listener rereads the stored list and the flag on every callback, so changes made
 * from the screens apply to the next call.
 */
package dorbelor.com.advancedsilentmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class CallReceiver extends BroadcastReceiver {
    // The listener that the last broadcast registered and its helper; the next broadcast replaces them.
    static PhoneStateListener listener;
    /**
     * Kept static beside listener so that the next onReceive can close the helper the old listener
     * was reading from.
     */
    static ExepData listenerDb;
    @Override
    public void onReceive(final Context context, Intent intent) {
        final ExepData db = new ExepData(context, "opd.db", null, 2);
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Unregistering first keeps at most one listener registered; otherwise each broadcast
        // would leave another listener running alongside the new one.
        if (listener != null) {
            telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
            listenerDb.close();
        }
        listenerDb = db;
        telephony.listen(listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String Number) {
                super.onCallStateChanged(state, Number);
                // The list is read again on every state change rather than cached, so contacts
                // added while this listener lives are honored.
                ArrayList<Employee> liste = db.getList();
                boolean isinlistes = false;
                if (liste.size()>0){
                for (int j = 0; j < liste.size(); j++) {
                    // The caller is matched against each stored number; PhoneNumberUtils.compare
                    // tolerates formatting differences such as spaces or a country prefix.
                    if( compare(liste.get(j).getNumber(),Number)){

                        isinlistes = true;
                    }
                }
                }
                System.out.println("Number: "+ Number);
                if(db.getstat().equals("on")){


                // only callers from the saved list are allowed to ring
                if (state == TelephonyManager.CALL_STATE_RINGING) {

                    if(isinlistes==false) {
                        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                    else{
                        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                }
                else if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_IDLE  ){

                    AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }

            }}
        }, PhoneStateListener.LISTEN_CALL_STATE);
    }
    boolean compare(String str, String str2) {
        return PhoneNumberUtils.compare(str, str2);
    }


}
