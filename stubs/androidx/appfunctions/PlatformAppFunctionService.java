package androidx.appfunctions;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for androidx.appfunctions' PlatformAppFunctionService: the service app functions run in. */
public abstract class PlatformAppFunctionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
