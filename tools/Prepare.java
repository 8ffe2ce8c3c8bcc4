/*
 * Turns the listed AAR archives and the app's own resources and sources into inputs a plain Java
 * compiler can use. main is the only entry point: it sets base and target, which every other
 * method resolves paths against, then extracts AARs, runs aapt, writes R classes and mirrors
 * sources, in that order. writeLibraryRs depends on runAapt, since it reads the R.txt and app
 * R.java that aapt writes. The static macros map is shared: extractAar and fixValues fill it, and
 * fixMacroUses reads it. Extraction is skipped when a stamp on disk still matches the inputs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml):
 * 1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
 *    target/test-classes) and its res/ into target/aar/NAME/res, with the few edits Debian's aapt v1
 *    needs;
 * 2. runs aapt over src/main/res and the AARs' resources: target/resources.ap_ and R for
 *    app.renvovex, then R for each library package and each of the app's other R packages;
 * 3. copies src/main/java, less the files named in excluded-sources.txt, to target/build-src.
 * Usage: java tools/Prepare.java PROJECT_DIR FRAMEWORK_RES_APK
 */
public class Prepare {
    /**
     * Both are null until main sets them, so no other method works before that.
     */
    static Path base, target;

    /** The app's own R packages besides app.renvovex (the code imports R from each). */
    static final String[] APP_R_PACKAGES = {
        "app.renvovex.feature.homev2", "app.renvovex.feature.onboardingv2",
        "app.renvovex.feature.adventurev2", "app.renvovex.feature.auth",
    };

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR named on both lists is handled only as a main AAR, so its classes go to
        // target/classes and its resources reach aapt.
        testAars.removeAll(mainAars);

        Path stamp = target.resolve("aar/.stamp");
        // The key is the two lists' string forms plus this script's modification time, so changing
        // either list or editing this file forces a fresh extraction.
        String key = mainAars + "|" + testAars + "|" + Files.getLastModifiedTime(base.resolve("tools/Prepare.java"));
        List<String[]> libs = new ArrayList<>(); // {package, R.txt path}
        // The classes directory is also checked, so removing target/classes forces extraction
        // again even when the stamp matches.
        boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(key)
            && Files.isDirectory(target.resolve("classes"));
        // The whole aar tree is dropped so that resources of AARs no longer listed cannot reach
        // aapt.
        if (!fresh) deleteTree(target.resolve("aar"));
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = target.resolve("aar").resolve(name);
            if (!fresh) {
                extractAar(aar, out, target.resolve("classes"), true);
                // Runs after extraction, so it scans the already edited XML files.
                declareReferencedIds(out.resolve("res"));
            }
            // Libraries are collected on every run, fresh or not, by reading the extracted files
            // on disk. An AAR with no package attribute or no R.txt gets no library R class.
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && Files.exists(out.resolve("R.txt"))) libs.add(new String[]{m.group(1), out.resolve("R.txt").toString()});
            }
        }
        if (!fresh) {
            // Test AARs pass a null output and no resources, so only their jars are unpacked and
            // out is never touched.
            for (Path aar : testAars) extractAar(aar, null, target.resolve("test-classes"), false);
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, key);
        }
        // Must come before writeLibraryRs, which reads target/R.txt and
        // generated-sources/r/app/renvovex/R.java produced here.
        runAapt(frameworkRes, mainAars);
        writeLibraryRs(libs);
        copySources();
    }

    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        // The file holds paths joined by the platform path separator (':' on Unix); a missing or
        // blank file gives an empty list.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // ---- AARs ----------------------------------------------------------------------------

    static void extractAar(Path aar, Path out, Path classesDir, boolean withRes) throws IOException {
        Files.createDirectories(classesDir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            // Collect macro definitions first, so uses that come earlier in the zip are expanded.
            if (withRes) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // The second path segment is the resource directory, e.g.
                    // "res/values-v31/x.xml" gives "values-v31", which skipResDir rejects.
                    if (e.isDirectory() || !n.startsWith("res/values") || !n.endsWith(".xml") || skipResDir(n.split("/")[1])) continue;
                    try (InputStream in = zip.getInputStream(e)) {
                        Matcher m = MACRO.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Every jar is flattened into the same classes directory with REPLACE_EXISTING, so
                // a class present in two jars ends up as the later one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesDir); }
                } else if (withRes && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    if (n.startsWith("res/") && skipResDir(n.split("/")[1])) continue;
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        // Values XML gets the full set of edits, other resource XML only macro
                        // expansion, and anything else (images, fonts) is copied unchanged.
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            Files.writeString(dest, fixValues(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                        } else if (n.startsWith("res/") && n.endsWith(".xml")) {
                            Files.writeString(dest, fixMacroUses(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                        } else {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void unzipJar(InputStream jar, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Manifests, module descriptors and multi-release variants are left out so the
            // flattened tree holds plain classes only.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                || n.startsWith("META-INF/versions/")) continue;
            Path dest = dir.resolve(n);
            Files.createDirectories(dest.getParent());
            // Copying from the ZipInputStream stops at the end of the current entry, so each entry
            // is written to its own file.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 rejects forward @id/ references: declare every referenced id in a values file. */
    static void declareReferencedIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        Set<String> ids = new TreeSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            // Values files are scanned too; the TreeSet drops duplicates and keeps the generated
            // file sorted.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = Pattern.compile("@id/([A-Za-z0-9_.]+)").matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        if (ids.isEmpty()) return;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        // Written under values so aapt reads it with the other values files of this AAR.
        Files.writeString(res.resolve("values/prepare_ids.xml"), sb.append("</resources>\n").toString());
    }

    /** aapt v1 knows resource qualifiers up to API 30 only. */
    static boolean skipResDir(String dir) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
        // For example, "drawable-v31" gives 31 and is skipped, "values-v21" is kept, and
        // "values-night" has no -v number and is kept.
        return m.find() && Integer.parseInt(m.group(1)) > 30;
    }

    /**
     * Never cleared, so a macro defined in one AAR is still expanded in AARs extracted after it.
     */
    static final Map<String, String> macros = new HashMap<>();
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static String fixValues(String xml) {
        // <id name="x"/> is newer syntax than aapt v1 reads.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Material's macros: remember and drop the definitions, expand the uses.
        Matcher m = MACRO.matcher(xml);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        // The definitions are dropped only after the loop above has recorded them.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        xml = fixMacroUses(xml);
        // Percent dimens.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // android:lStar (API 31) is unknown to the framework aapt reads: a local attr.
        if (xml.contains("android:lStar")) {
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\"/>")
                .replace("android:lStar", "lStar");
            if (!xml.contains("<attr name=\"lStar\" format")) {
                // The local attr is declared once, right after the opening resources tag, unless
                // the file already declares it with a format.
                xml = xml.replaceFirst("<resources([^>]*)>", "<resources$1><attr name=\"lStar\" format=\"float\"/>");
            }
        }
        // The framework defines android: attrs; a styleable may not give them a format again.
        xml = xml.replaceAll("<attr format=\"[^\"]+\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        // A styleable may not name the same attr twice.
        Matcher s = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (s.find()) {
            String block = s.group();
            Set<String> seen = new HashSet<>();
            // Matches both a self-closing attr and one with a body such as enum or flag children.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
            StringBuilder nb = new StringBuilder();
            while (a.find()) a.appendReplacement(nb, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(nb);
            s.appendReplacement(sb, Matcher.quoteReplacement(nb.toString()));
        }
        s.appendTail(sb);
        return sb.toString();
    }

    static String fixMacroUses(String xml) {
        if (!xml.contains("@macro/")) return xml;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- aapt and R ----------------------------------------------------------------------

    static void runAapt(Path frameworkRes, List<Path> aars) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes R.java into package directories under gen, and --output-text-symbols
        // writes the R.txt that writeLibraryRs reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "--max-res-version", "30", "--min-sdk-version", "21",
            "--target-sdk-version", "34", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", frameworkRes.toString(), "-J", gen.toString(),
            "-F", target.resolve("resources.ap_").toString(),
            "--output-text-symbols", target.toString()));
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (Path aar : aars) {
            Path res = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot stall on a full pipe; it is printed
        // only on failure.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
    }

    static void writeLibraryRs(List<String[]> libs) throws IOException {
        Map<String, String> ids = new HashMap<>(); // "type name" -> value
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // A line such as "int string app_name 0x7f0e0001" splits into kind, type, name and
            // value; the limit of 4 keeps an int[] brace list whole in the last field.
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>(); // pkg -> type -> lines
        for (String[] lib : libs) {
            // The app's R is written by aapt itself.
            if (lib[0].equals("app.renvovex")) continue;
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = ids.get(f[1] + " " + f[2]);
                // A symbol absent from the app's table gets 0, or an empty array for int[].
                if (value == null) value = f[0].equals("int[]") ? "{ }" : "0";
                String decl = "public static " + (f[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = " + value + ";";
                // Sorted maps and sets merge AARs that share a package into one R, with each
                // declaration appearing only once.
                byPackage.computeIfAbsent(lib[0], k -> new TreeMap<>())
                    .computeIfAbsent(f[1], k -> new TreeSet<>()).add(decl);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        for (var e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        }
        // The other app packages get aapt's own R with only the package line changed, so their ids
        // match the app's exactly.
        String appR = Files.readString(gen.resolve("app/renvovex/R.java"));
        for (String pkg : APP_R_PACKAGES) {
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, appR.replaceFirst("package app\\.renvovex;", "package " + pkg + ";"));
        }
    }

    // ---- sources ---------------------------------------------------------------------------

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("build-src");
        List<PathMatcher> excluded = new ArrayList<>();
        // A developer's own list, excluded-sources.local (not committed), stands in for the shared one.
        Path list = base.resolve("excluded-sources.local");
        // A local list replaces the shared one entirely; the two are not merged.
        if (!Files.exists(list)) list = base.resolve("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                wanted.add(rel);
                Path dest = out.resolve(rel.toString());
                byte[] data = Files.readAllBytes(f);
                // Unchanged files are left alone, so their modification times stay as they were.
                if (Files.exists(dest) && Arrays.equals(Files.readAllBytes(dest), data)) continue;
                Files.createDirectories(dest.getParent());
                Files.write(dest, data);
            }
        }
        if (Files.isDirectory(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Files that were excluded or removed from src/main/java are deleted from the
                    // copy; emptied directories remain.
                    if (!wanted.contains(out.relativize(f))) Files.delete(f);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent directories, so each directory is
            // empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
