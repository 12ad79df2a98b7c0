/*
 * Groups static helpers that share no state. s turns a Volley error into a toast, and f and g tidy
 * names and payment fields. A writes a PDF under the app's files directory and opens it; B saves a
 * PNG of the activity's screen and offers it to share. A and B hand files out through the
 * FileProvider whose authority is the package name plus ".provider", and their failures end in a
 * toast rather than an exception.
 */
package kotlin.reflect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * The app's own helpers under a shrunk name (written in Java: Kotlin declares nothing in package
 * kotlin): the message for a network error, name and text tidying, saving and opening a downloaded
 * PDF, and sharing the current screen.
 */
public final class g0 {

    private g0() {
    }

    /**
     * Tells the user what went wrong with a request, in the words the splash screen uses. The
     * context may be null (a fragment's getActivity() after it left), then nothing is shown.
     */
    public static void s(Context context, VolleyError error) {
        // A null error also fails every instanceof test and keeps this default.
        String message = "Unable to connect.";
        // Timeouts, lost connections and any type not listed keep "Unable to connect.".
        if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)) {
            if (error instanceof AuthFailureError) {
                message = "Authentication Error.";
            } else if (error instanceof ServerError) {
                message = "App server is presently unavailable, please try after some time.";
            } else if (error instanceof NetworkError) {
                message = "Network Error.";
            } else if (error instanceof ParseError) {
                message = "Data Parsing Error.";
            }
        }
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A person's name with each word capitalised and the rest in lower case; null stays null.
     */
    public static String f(String name) {
        if (name == null) {
            return null;
        }
        // The text is trimmed, then split on runs of whitespace; for example, "  aNIL   kumar "
        // gives "Anil Kumar". A blank name splits to one empty word, which is skipped, so the
        // result is "".
        String[] words = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Locale.ROOT keeps the case mapping independent of the device language; in a Turkish
            // locale, "i" would otherwise become a dotted capital.
            sb.append(word.substring(0, 1).toUpperCase(Locale.ROOT));
            sb.append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }

    /**
     * A payment field ready to pass on: null becomes "", other text is trimmed.
     */
    public static String g(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Saves a downloaded PDF (the body as Base64, or as the PDF text itself) as
     * files/&lt;folder&gt;/&lt;fileName&gt;.pdf and opens it with a PDF viewer.
     */
    public static void A(Context context, String folder, String fileName, String content) {
        byte[] data;
        try {
            // Content that decodes as Base64 is written decoded. Only a decode failure falls back
            // to the text's bytes in the platform default charset.
            data = Base64.decode(content, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            data = content.getBytes();
        }
        // A null or empty fileName uses the folder name; for example, folder "reports" with no
        // file name writes reports/reports.pdf.
        String name = fileName == null || fileName.isEmpty() ? folder : fileName;
        // The extension check ignores case, so "Bill.PDF" stays as it is and "bill" becomes
        // "bill.pdf".
        if (!name.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            name = name + ".pdf";
        }
        try {
            File dir = new File(context.getFilesDir(), folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            // Opened with append false, so an existing file of the same name is overwritten.
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(data);
            fos.flush();
            fos.close();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // Without this grant, the viewer app could not read the file behind the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs NEW_TASK, or
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open PDF.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "Unable to save the file.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shares a picture of the activity's screen through the share chooser.
     */
    public static void B(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView().getRootView();
            // createBitmap throws for a size of 0, so Math.max gives a view that is not yet laid
            // out a 1×1 image instead.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(activity.getFilesDir(), "shared");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is fixed, so each share overwrites the previous picture.
            File file = new File(dir, "screen.png");
            FileOutputStream fos = new FileOutputStream(file, false);
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to share.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
