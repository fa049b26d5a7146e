package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

/** Builds a Typeface from downloaded font files (Android 10+ Font and FontFamily builders). */
public class TypefaceBuilder {
    /** One family from the files; null when none can be read. */
    public Typeface create(Context context, FontEntry[] fonts, int style) {
        FontFamily family = buildFamily(context, fonts);
        return family == null ? null : new Typeface.CustomFallbackBuilder(family).setStyle(styleOf(style)).build();
    }

    /** The first readable family, with the later ones as fallbacks; null when none can be read. */
    public Typeface createWithFallback(Context context, List fontsList, int style) {
        Typeface.CustomFallbackBuilder builder = null;
        for (Object fonts : fontsList) {
            FontFamily family = buildFamily(context, (FontEntry[]) fonts);
            if (family == null) {
                continue;
            }
            if (builder == null) {
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        return builder == null ? null : builder.setStyle(styleOf(style)).build();
    }

    public static FontFamily buildFamily(Context context, FontEntry[] fonts) {
        ContentResolver resolver = context.getContentResolver();
        FontFamily.Builder builder = null;
        for (FontEntry entry : fonts) {
            try (ParcelFileDescriptor file = resolver.openFileDescriptor(entry.uri, "r", null)) {
                if (file == null) {
                    continue;
                }
                Font font = new Font.Builder(file).setWeight(entry.weight)
                        .setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(entry.ttcIndex).build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException e) {
                // A file that cannot be read is left out of the family.
            }
        }
        return builder == null ? null : builder.build();
    }

    /** Typeface style bits (BOLD, ITALIC) as a FontStyle. */
    public static FontStyle styleOf(int style) {
        return new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
    }
}
