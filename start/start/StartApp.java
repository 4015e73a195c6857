package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;

import com.activity.ActivityMain;
import com.activity.ActivityMyAddAccount;
import com.common.LSharePreference;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start: Robolectric stands in for the phone. It starts the backend stand-in, stores
 * what sign-in would have stored, opens the screen named by -Dscreen (ActivityMain or
 * ActivityMyAddAccount) with -Dapp_version (default "0"), waits for its data, prints the texts
 * that each window shows and writes target/&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(0);
        backend.addMember("demo-token", "13800000000", "演示用户");
        System.setProperty("yspx.server", "http://localhost:" + backend.port() + "/");
        LSharePreference preference = LSharePreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setString("token", "demo-token");
        preference.setString("mphone", "13800000000");
        preference.setString("app_version", System.getProperty("app_version", "0"));

        String screen = System.getProperty("screen", "ActivityMain");
        Class<? extends ActivityMain> activity = screen.equals("ActivityMyAddAccount") ? ActivityMyAddAccount.class : ActivityMain.class;
        ActivityController<? extends ActivityMain> controller = Robolectric.buildActivity(activity).setup();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View decor = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            System.out.println("== window " + name);
            printTexts(root);
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) root.getLayoutParams();
            canvas.save();
            canvas.translate(at.x, at.y);
            root.draw(canvas);
            canvas.restore();
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        String png = "target/" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png);
        controller.destroy();
        backend.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText() : "[" + textView.getHint() + "]";
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
