/*
 * Builds an MMS "smil.xml" part that shows each given part on its own 5000 ms slide. Images and
 * video go in a region covering the top 80%, text in one covering the bottom 20%, and audio or
 * other types get no region. The static table maps WSP well-known content-type codes to their
 * strings by array index.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Builds the SMIL part that lays out an MMS's parts, and holds the WSP content-type codes. */
public final class PartCollector {
    /** WSP well-known content types (WAP-230 assigned numbers): the index is the code. */
    public static final String[] contentTypes = {
        "*/*", "text/*", "text/html", "text/plain", "text/x-hdml", "text/x-ttml", "text/x-vCalendar",
        "text/x-vCard", "text/vnd.wap.wml", "text/vnd.wap.wmlscript", "text/vnd.wap.wta-event", "multipart/*",
        "multipart/mixed", "multipart/form-data", "multipart/byterantes", "multipart/alternative", "application/*",
        "application/java-vm", "application/x-www-form-urlencoded", "application/x-hdmlc",
        "application/vnd.wap.wmlc", "application/vnd.wap.wmlscriptc", "application/vnd.wap.wta-eventc",
        "application/vnd.wap.uaprof", "application/vnd.wap.wtls-ca-certificate",
        "application/vnd.wap.wtls-user-certificate", "application/x-x509-ca-cert", "application/x-x509-user-cert",
        "image/*", "image/gif", "image/jpeg", "image/tiff", "image/png", "image/vnd.wap.wbmp",
        "application/vnd.wap.multipart.*", "application/vnd.wap.multipart.mixed",
        "application/vnd.wap.multipart.form-data", "application/vnd.wap.multipart.byteranges",
        "application/vnd.wap.multipart.alternative", "application/xml", "text/xml", "application/vnd.wap.wbxml",
        "application/x-x968-cross-cert", "application/x-x968-ca-cert", "application/x-x968-user-cert",
        "text/vnd.wap.si", "application/vnd.wap.sic", "text/vnd.wap.sl", "application/vnd.wap.slc",
        "text/vnd.wap.co", "application/vnd.wap.coc", "application/vnd.wap.multipart.related"
    };

    /** The "smil.xml" part: one slide per part, pictures above the text region. */
    public static MmsPart collect(List<MmsPart> parts) {
        // The fixed head declares the Image and Text regions that slides refer to by id.
        StringBuilder smil = new StringBuilder("<smil><head><layout><root-layout/>"
                + "<region id=\"Image\" top=\"0\" left=\"0\" height=\"80%\" width=\"100%\" fit=\"meet\"/>"
                + "<region id=\"Text\" top=\"80%\" left=\"0\" height=\"20%\" width=\"100%\" fit=\"scroll\"/>"
                + "</layout></head><body>");
        // An empty list gives a body with no slides.
        for (MmsPart part : parts) {
            String type = part.contentType;
            String element;
            String region = "";
            // Prefix order matters only for readability, since the prefixes cannot overlap; types
            // matching none of the four become a generic "ref" element.
            if (type.startsWith("image/")) {
                element = "img";
                region = " region=\"Image\"";
            } else if (type.startsWith("text/")) {
                element = "text";
                region = " region=\"Text\"";
            } else if (type.startsWith("video/")) {
                element = "video";
                region = " region=\"Image\"";
            } else if (type.startsWith("audio/")) {
                element = "audio";
            } else {
                element = "ref";
            }
            // Each part's name becomes the src, linking the slide to that part. For example,
            // "photo.jpg" of type image/jpeg yields <par dur="5000ms"><img src="photo.jpg"
            // region="Image"/></par>.
            smil.append("<par dur=\"5000ms\"><").append(element).append(" src=\"").append(part.name).append('"')
                    .append(region).append("/></par>");
        }
        smil.append("</body></smil>");
        // The document text is encoded as UTF-8 bytes for the part body.
        return new MmsPart("application/smil", "smil.xml", smil.toString().getBytes(StandardCharsets.UTF_8), 106);
    }
}
