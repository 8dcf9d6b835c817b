/*
 * Robolectric tests of the packaged app's launch setup and resources. The launch intent is
 * resolved to an Activity class, which is run through its lifecycle and checked for the app name
 * as its title and the selector theme. Reflection over each R class's nested type classes checks
 * that every resource id maps back to its type and entry name. A third test applies each style to
 * a theme and checks which ones make the window translucent.
 */
package com.ZenreTix.SpaceClicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The app's own R class plus the library R classes; their nested classes such as drawable or
     * string are scanned field by field.
     */
    private static final Class<?>[] R_CLASSES = {R.class, com.android.vending.billing.R.class,
        com.google.example.games.mainlibproj.R.class, com.unity3d.ads.R.class, com.zenbevio.purchasing.R.class};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchIntentStartsTitledThemedActivity() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume so title and theme are applied before reading.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, activity.getThemeResId());
    }

    @Test
    public void everyRFieldResolvesToItsOwnTypeAndName() throws Exception {
        Resources res = context.getResources();
        ApplicationInfo app = context.getApplicationInfo();
        String label = context.getPackageManager().getApplicationLabel(app).toString();
        assertEquals("SpaceClicker", label);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_icon_round, app.roundIconRes);
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Entry names may hold dots where field names hold underscores, e.g.
                    // UnityThemeSelector.Translucent becomes UnityThemeSelector_Translucent.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    if (type.getSimpleName().equals("drawable")) assertNotNull(res.getDrawable(id, null));
                    // Any string resource whose text differs from the app label fails here.
                    if (type.getSimpleName().equals("string")) assertEquals(label, res.getString(id));
                }
            }
        }
    }

    @Test
    public void onlyTranslucentSelectorGivesTranslucentWindow() throws Exception {
        for (Field field : R.style.class.getFields()) {
            // A fresh theme per style keeps earlier styles from leaking into this check.
            Resources.Theme theme = context.getResources().newTheme();
            theme.applyStyle(field.getInt(null), true);
            TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
            // getBoolean defaults to false when the style leaves the attribute unset. The field
            // name is the failure message.
            assertEquals(field.getName(), field.getName().endsWith("_Translucent"), window.getBoolean(0, false));
        }
    }
}
