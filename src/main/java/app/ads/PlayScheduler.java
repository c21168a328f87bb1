/*
 * Steps through a fixed order of 52 seats and posts one turn message per call to
 * PlayingActivity.timerHandler. Each sendNextSeat call advances index and sends a message with
 * what 1013 whose JSON names the next seat. Once all seats are used, every further call sends what
 * 1062 instead.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

import com.welritia.courtpieceoffline.PlayingActivity;

import org.json.JSONObject;

public final class PlayScheduler {
    public final String[] firstSet = {"F-14-0", "S-14-1", "L-8-0", "F-8-0", "S-12-0", "L-9-0", "S-12-1",
            "K-13-0", "F-11-0", "K-11-1", "L-12-1", "L-10-1", "F-11-1"};
    public final String[] secondSet = {"F-9-0", "S-13-0", "L-13-1", "F-12-0", "S-10-1", "L-12-0", "F-10-0",
            "F-13-1", "F-13-0", "K-11-0", "K-8-0", "K-14-1", "K-9-1"};
    public final String[] thirdSet = {"F-10-1", "S-10-0", "L-9-1", "F-14-1", "S-9-0", "L-12-1", "S-9-1",
            "L-10-0", "F-9-1", "K-12-0", "L-14-0", "L-14-1", "K-12-1"};
    /**
     * Never reset here, so it keeps growing with each end call and the sequence cannot be replayed
     * on this instance.
     */
    public int index = -1;


    /**
     * Thirteen groups of four, each a rotation of seats 1 to 4, so every seat appears once per
     * group; the fifth call reads index 4 and sends seat 2.
     */
    public final int[] playerList = {1, 2, 3, 4, 2, 3, 4, 1, 1, 2, 3, 4, 3, 4, 1, 2,
            1, 2, 3, 4, 2, 3, 4, 1, 1, 2, 3, 4, 1, 2, 3, 4, 2, 3, 4, 1, 1, 2, 3,
            4, 4, 1, 2, 3, 1, 2, 3, 4, 3, 4, 1, 2};


    public final String[] suits = new String[]{"F", "S", "L", "F", "S", "L", "S", "S", "F", "K", "L", "S", "K"};


    public final void sendNextSeat() {
        // index starts at -1, so the first call uses seat 0; playerList has 52 entries, and from
        // the 53rd call on the end message 1062 is sent instead of a seat.
        if (++index >= 52) {
            Message msg = new Message();
            msg.what = 1062;
            Handler handler = PlayingActivity.timerHandler;
            if (handler != null)
                handler.sendMessage(msg);
            return;
        }
        try {
            // obj becomes {"data":{"hs":0,"time":40000,"sf":0,"seat":n},"en":"PT"}; only seat
            // varies from call to call.
            JSONObject payload = new JSONObject();
            payload.put("hs", 0);
            payload.put("time", 40000);
            payload.put("sf", 0);
            payload.put("seat", playerList[index]);
            JSONObject param = new JSONObject();
            param.put("data", payload);
            param.put("en", "PT");
            Message msg = new Message();
            msg.what = 1013;
            msg.obj = param;
            // With no handler the msg is dropped and index still advances.
            Handler handler = PlayingActivity.timerHandler;
            if (handler != null)
                handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
