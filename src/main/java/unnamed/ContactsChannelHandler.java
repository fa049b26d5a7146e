package unnamed;

import android.content.Context;
import android.view.WindowManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import org.renlebex.android.MainActivity;

/**
 * Kind 0: the contacts channel's handler: "copy" {fromType, fromName, toType, toName} copies the
 * contacts of one account into another on a worker thread and answers the count (empty type and
 * name = contacts in no account). Kind 1: the screen recorder's "NOT SHARING!" overlay (its
 * window manager, view and pulse animator).
 */
public class ContactsChannelHandler implements MethodCallHandler {
    public final int kind;
    public Object context;
    public Object windowManager;
    public Object overlayView;
    public Object animator;

    public ContactsChannelHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        if (kind == 1) {
            this.windowManager = context.getSystemService(WindowManager.class);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        if (this.kind == 0 && "copy".equals(call.method)) {
            new Thread(new ContactWorker((MainActivity) this.context, (String) call.argument("fromType"),
                    (String) call.argument("fromName"), (String) call.argument("toType"), (String) call.argument("toName"),
                    new CopyCallback(result))).start();
            return;
        }
        result.notImplemented();
    }
}
