package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Opens the app-link preferences of the shared activity's application (a lazy value's initializer). */
public final class PreferencesInitializer implements Function0 {
    public static final PreferencesInitializer INSTANCE = new PreferencesInitializer();

    @Override
    public Object invoke() {
        Context context = ((Context) ShareContext.getInstance().activity).getApplicationContext();
        return context.getSharedPreferences("applink_info", Context.MODE_PRIVATE);
    }
}
