// Build step run by Maven (exec:exec, generate-sources): unpacks the resolved AARs onto the class
// paths, makes their resources readable by Debian's aapt v1, builds a small "android" include with
// the framework resources newer than API 29, runs aapt for R.java and the resource apk, and writes
// Robolectric's test_config.properties. See README.md, "Build".
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The static fields base and target are set by main before any other method runs; manifestPackage,
 * aapt and testConfig resolve every path against them, so they cannot be called on their own
 * first.
 */
public class AarPrep {
    static Path base, target;
    /**
     * Options are keyed by name without the leading dashes; a name given twice keeps its last
     * value.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs, and an odd trailing argument is ignored. For example
        // "--basedir /p --sanitize false" gives basedir=/p and sanitize=false.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath();
        target = base.resolve("target");
        // Sanitizing stays on unless the option is exactly the text false; a missing option or any
        // other value keeps it on.
        boolean sanitize = !"false".equals(opt.get("sanitize"));
        Path aarDir = target.resolve("aars");
        Files.createDirectories(aarDir);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // Main AARs fill both the package list and the resource directories for aapt, and their
        // classes go to target/classes.
        unpack(readList(target.resolve("aars.txt")), target.resolve("classes"), aarDir, sanitize, packages, resDirs);
        // Test AARs are only unpacked onto test-classes. Fresh lists are passed, so their packages
        // and resources stay out of the aapt run.
        unpack(readList(target.resolve("aars-test.txt")), target.resolve("test-classes"), aarDir, sanitize, new ArrayList<>(), new ArrayList<>());
        // extraPackages may be split by colons or commas. Blank entries are skipped, entries are
        // trimmed, and a package already read from a manifest is not added twice.
        for (String p : opt.getOrDefault("extraPackages", "").split("[:,]")) if (!p.isBlank() && !packages.contains(p.trim())) packages.add(p.trim());
        Path frameworkRes = Paths.get(opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        // androidAll has no default, so this option is required.
        Path extra = frameworkExtra(aarDir.resolve("framework-extra"), frameworkRes, Paths.get(opt.get("androidAll")));
        // The extra include must exist before aapt runs, because aapt takes it as a second -I next
        // to framework-res.
        aapt(frameworkRes, extra, packages, resDirs, aarDir);
        // testConfig runs last and points at the resources.ap_ that aapt has just written.
        testConfig();
    }

    /**
     * Reads a list of paths joined by the platform path separator and keeps only entries ending in
     * .aar. A missing file gives an empty list, so a build with no test AARs still runs.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) {
            Path p = Paths.get(s.trim());
            if (p.toString().endsWith(".aar")) out.add(p);
        }
        return out;
    }

    /**
     * Unpacks each AAR once into aarDir and copies its jars' classes into the classes directory.
     * Two marker files make both steps run once across builds: .done inside the unpack directory,
     * and a file named after the AAR under META-INF/aar-unpacked.
     */
    static void unpack(List<Path> aars, Path classes, Path aarDir, boolean sanitize, List<String> packages, List<Path> resDirs) throws IOException {
        Path markers = classes.resolve("META-INF/aar-unpacked");
        Files.createDirectories(markers);
        for (Path aar : aars) {
            // The directory is named after the AAR file less its extension, so two AARs with the
            // same file name share one directory.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // Without .done, an earlier unpack may have stopped part way, so the directory is
            // deleted and rebuilt. .done is written last, after unzip and sanitize have finished.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir, null);
                if (sanitize && Files.isDirectory(dir.resolve("res"))) sanitize(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
            }
            Path marker = markers.resolve(name);
            // The class marker lives under the classes directory, so cleaning that directory
            // repeats the copy while the unpacked AAR is still reused.
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
                // The jars' META-INF entries are left out of the classes directory, and a file
                // from a later jar replaces one with the same path from an earlier jar.
                for (Path j : jars) unzip(j, classes, "META-INF/");
                Files.writeString(marker, "");
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            // The package is read on every run, not only on first unpack, because the lists passed
            // in start empty each time.
            if (Files.exists(manifest)) {
                // Takes the first package attribute in the manifest text; a manifest without one
                // adds nothing.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            // Only a res directory with at least one entry is passed to aapt as a resource root.
            if (Files.isDirectory(res)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                if (ds.iterator().hasNext()) resDirs.add(res);
            }
        }
    }

    /**
     * Extracts every entry of a zip under a directory, skipping entries whose names start with
     * skipPrefix when it is non-null.
     */
    static void unzip(Path zip, Path to, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside the destination, such as ../x, is
                // skipped rather than written there.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parents are created for each file because a zip need not list directory entries
                // before the files in them.
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the zip stream and replaces any
                // file already there.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse sorted order deletes children before their parent directory, since a path
            // sorts after the directory that holds it.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }

    /** Rewrites the aapt2-only constructs of a library's resources into forms aapt v1 reads. */
    static void sanitize(Path res) throws IOException {
        List<Path> xmls;
        // Every XML file under res is collected, in values folders and in layout or other folders
        // alike.
        try (var s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        // Macros from all values folders are gathered first, so a reference can be replaced even
        // when the macro is defined in another file.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path x : xmls) {
            // Folder names that start with values include qualified ones such as values-v21.
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String s = Files.readString(x), o = s;
            if (x.getParent().getFileName().toString().startsWith("values")) {
                // Ids are rewritten as items of type id. Both the self-closing form and the empty
                // open-and-close form are handled.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // In each attr tag naming an android: attribute, any format attribute is removed.
                // quoteReplacement keeps a $ or \ in the tag literal.
                s = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(s).replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                // A percentage dimen becomes a fraction item. For example, a dimen named w with
                // value 50% becomes an item named w of type dimen with format fraction and value
                // 50%.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Macro definitions are removed here because their values were collected above and
                // are substituted into references below.
                s = macro.matcher(s).replaceAll("");
            } else {
                // Outside values folders every @id/ reference becomes @+id/, so an id that no
                // values file declares is still created.
                s = s.replaceAll("=\"@id/", "=\"@+id/");
            }
            // A reference is replaced only when a quote or a < follows its name, so a macro whose
            // name starts another macro's name cannot match inside the longer one. With macro m
            // holding @string/x, the value "@macro/m" becomes "@string/x".
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            // A file is written back only when something changed, so untouched files keep their
            // timestamps.
            if (!s.equals(o)) Files.writeString(x, s);
        }
    }

    /** An "android" package with the public framework resources of API 30-35 at their real ids. */
    static Path frameworkExtra(Path dir, Path frameworkRes, Path androidAll) throws Exception {
        // An existing apk is reused, so deleting it forces a rebuild. The directory is cleared
        // first so stale values files are not packaged.
        Path apk = dir.resolve("framework-extra.apk");
        if (Files.exists(apk)) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> known = new HashSet<>();
        // aapt's resource dump of framework-res gives the type/name pairs it already holds. These
        // are skipped below, so only resources missing from it are added.
        Matcher m = Pattern.compile("android:([a-z]+)/([^:\\s]+):").matcher(run(List.of("aapt", "dump", "resources", frameworkRes.toString()), null));
        while (m.find()) known.add(m.group(1) + "/" + m.group(2));
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // A null parent loader keeps class lookups inside the androidAll jar, so R classes on this
        // tool's own class path are never found instead.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "string", "id", "bool", "dimen", "integer", "array", "drawable")) {
                Class<?> c;
                // Types for which the jar has no R class are skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Map<String, Integer> ids = new LinkedHashMap<>();
                Map<Integer, Integer> typeCount = new HashMap<>();
                for (java.lang.reflect.Field f : c.getFields()) {
                    if (f.getType() != int.class || !java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                    // A field whose value cannot be read is skipped.
                    try { ids.put(f.getName(), f.getInt(null)); } catch (Throwable t) { continue; }
                    // Counts ids by their type byte, the second byte of the id. For example
                    // 16842752, which is 0x01010000, counts under type byte 0x01.
                    typeCount.merge((ids.get(f.getName()) >>> 16) & 0xff, 1, Integer::sum);
                }
                // The type byte held by the most fields is taken as that type's block.
                int mainType = Collections.max(typeCount.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Map.Entry<String, Integer> f : ids.entrySet()) {
                    int v = f.getValue();
                    // flagged (not yet public) resources sit outside the type's own block
                    if ((v >>> 24) != 1 || ((v >>> 16) & 0xff) != mainType || known.contains(type + "/" + f.getKey())) continue;
                    String n = f.getKey();
                    // Each entry gets a placeholder value of its type; the resource id comes from
                    // the public entry written below.
                    values.append(switch (type) {
                        // The attr accepts every format, so no use of it fails a format check.
                        case "attr" -> "<attr name=\"" + n + "\" format=\"reference|color|dimension|float|integer|string|boolean|fraction\"/>";
                        case "color" -> "<color name=\"" + n + "\">#000000</color>";
                        case "string" -> "<string name=\"" + n + "\">" + n + "</string>";
                        case "id" -> "<item type=\"id\" name=\"" + n + "\"/>";
                        case "bool" -> "<bool name=\"" + n + "\">false</bool>";
                        case "dimen" -> "<dimen name=\"" + n + "\">0dp</dimen>";
                        case "integer" -> "<integer name=\"" + n + "\">0</integer>";
                        case "array" -> "<array name=\"" + n + "\"/>";
                        default -> "<drawable name=\"" + n + "\">#00000000</drawable>";
                    }).append('\n');
                    // Writes the field's real id as eight hex digits, for example 16842752 as
                    // 0x01010000, so the entry keeps that id instead of one chosen by aapt.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, n, v));
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        // The package name android makes these entries resolve as android: references next to
        // framework-res.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt build non-application ids, which the 0x01 public ids above need.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()), null);
        return apk;
    }

    /**
     * Runs aapt once to generate R.java for the app and every library package, and to write
     * target/resources.ap_.
     */
    static void aapt(Path frameworkRes, Path extra, List<String> packages, List<Path> resDirs, Path aarDir) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // The generated directory is cleared first, so R files of packages no longer listed do not
        // stay behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString(), "-I", extra.toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        String own = manifestPackage();
        // The app's own package is dropped from the extra list because its R comes from the
        // manifest. A manifest without a package gives the empty string, which removes nothing.
        packages.remove(own);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // App resources come first in the -S order, ahead of the library directories.
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // The command line goes to aapt-command.txt and the full output to aapt-output.txt, while
        // only the filtered output is printed.
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        String out = run(cmd, aarDir.resolve("aapt-output.txt"));
        System.out.print(out);
    }

    /**
     * Returns the first package attribute of the app manifest, or the empty string when there is
     * none.
     */
    static String manifestPackage() throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        return m.find() ? m.group(1) : "";
    }

    /**
     * Writes absolute paths to the app manifest, to the resources.ap_ from aapt and to the assets
     * directory, along with the manifest package.
     */
    static void testConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        // The assets path is written even when src/main/assets does not exist.
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_custom_package", manifestPackage());
        // With a null comment, Properties.store writes only its date line before the entries.
        try (Writer w = Files.newBufferedWriter(f)) { p.store(w, null); }
    }

    /** Runs a command; fails on a non-zero exit. Returns its output less aapt's harmless warnings (ResourceType, and the API 30+ attributes read through the extra include). */
    static String run(List<String> cmd, Path log) throws Exception {
        // stderr is merged into stdout, so one read drains both and the process cannot stall on a
        // full error pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor runs after the output has been read in full, so a large output is never left
        // unread in the pipe.
        int rc = p.waitFor();
        if (log != null) Files.writeString(log, out);
        StringBuilder kept = new StringBuilder();
        // Drops blank lines and the ResourceType and 0x0101 package warnings from the returned
        // text; the log file keeps every line.
        for (String l : out.split("\n")) if (!l.contains("ResourceType") && !l.contains("Package not found for resource #0101") && !l.isBlank()) kept.append(l).append('\n');
        // The message names the first two words of the command, such as aapt package, and the exit
        // code, followed by the kept lines.
        if (rc != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed (" + rc + "):\n" + kept);
        // Dump output is returned whole because frameworkExtra parses every line of it.
        return cmd.contains("dump") ? out : kept.toString();
    }
}
