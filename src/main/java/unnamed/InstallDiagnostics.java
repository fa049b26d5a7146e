/*
 * Callbacks for profile installation: logging of a compressed profile and each result code.
 */
package unnamed;

/** profileinstaller's diagnostics callback. */
public interface InstallDiagnostics {
    void logCompressedProfile();

    void reportInstallResult(int resultCode, Object data);
}
