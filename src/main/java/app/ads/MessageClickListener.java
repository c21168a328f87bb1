package app.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.courtpieceoffline.DashBoard;

public final class MessageClickListener implements View.OnClickListener {
    public final SoundManager soundManager;
    public final GameDialogs host;

    public MessageClickListener(GameDialogs host, SoundManager soundManager) {
        this.host = host;
        this.soundManager = soundManager;
    }

    /**
     * The info dialog is dismissed first, then the sound plays and DashBoard gets code 1325. When
     * DashBoard.handler is null the message is silently dropped.
     */
    @Override public final void onClick(View view) {
        GameDialogs.dismissDialogSafely(host.dialogInfo);
        soundManager.playDealtCard();
        Message msg = new Message();
        msg.what = 1325;
        Handler handler = DashBoard.handler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
