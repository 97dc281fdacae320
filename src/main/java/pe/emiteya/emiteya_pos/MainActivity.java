package pe.emiteya.emiteya_pos;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import unnamed.PosChannelHandler;

public class MainActivity extends Activity {
    public SoundPool soundPool;
    public boolean soundLoaded;
    public int successSoundId;
    public ToneGenerator toneGenerator;
    public PosChannelHandler channelHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> soundLoaded = status == 0);
        successSoundId = soundPool.load(this, R.raw.success, 1);
        channelHandler = new PosChannelHandler(4, this);
    }

    public void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
