/*
 * Fetches the latest version once, in the constructor, as the trimmed first line at the update
 * base plus the resource id. On any failure, including an empty reply, the error is logged and
 * latestVersion keeps the plugin's own version.
 */
package com.dorleto.deathexceptionslite.Utils;

import com.dorleto.deathexceptionslite.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateChecker {

    private final String currentVersion = main.getPlugin(main.class).getDescription().getVersion();
    /**
     * Declared after currentVersion so that the fallback copies an already initialized value.
     */
    private String latestVersion = currentVersion;

    public UpdateChecker(int resourceId) {
        String base = System.getProperty("deathexceptions.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(base + resourceId).openStream(), "UTF-8"))) {
            latestVersion = in.readLine().trim();
        } catch (Exception e) {
            new ConsoleUtils().infoMsg("Could not check for updates: " + e);
        }
    }

    public String getCurrentVersionString() {
        return this.currentVersion;
    }

    public String getLatestVersion() {
        return this.latestVersion;
    }

    public String getLatestVersionString() {
        return this.latestVersion;
    }
}
