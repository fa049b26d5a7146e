/*
 * Runs once the dial permission request is answered. It checks the permissions again itself and
 * places a call to a tel: URI built from number through TelecomManager. It then replies with
 * exactly one of "denied", "placed" or "failed".
 */
package unnamed;

import android.net.Uri;
import android.telecom.TelecomManager;
import kotlin.jvm.functions.Function1;

/**
 * Once the dial permission is answered: places a call to {@code number} and replies
 * "placed", "denied" without the permission, or "failed".
 */
public class PlaceCallCallback implements Function1 {
    public final EventChannelHelper controller;
    public final ChannelReply reply;
    public final String number;
    public final int kind;

    public PlaceCallCallback(EventChannelHelper controller, ChannelReply reply, String number, int kind) {
        this.controller = controller;
        this.reply = reply;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object granted) {
        // The granted argument is ignored; the current permission state decides.
        if (!this.controller.hasPermissions(EventChannelHelper.dialPermissions)) {
            this.reply.success("denied");
            return null;
        }
        try {
            TelecomManager telecom = this.controller.activity.getSystemService(TelecomManager.class);
            telecom.placeCall(Uri.fromParts("tel", this.number, null), null);
            this.reply.success("placed");
        } catch (Exception e) {
            this.reply.success("failed");
        }
        return null;
    }
}
