/*
 * Prepares an Android project in two stages that main runs in order: it mirrors the Java sources
 * into a generated-sources folder, leaving out the staged folders, and then rebuilds the Android
 * resources. The second stage is skipped when a SHA-256 fingerprint of its inputs matches the one
 * saved by the last complete run and its outputs still exist. Otherwise it clears target/android,
 * unpacks every AAR and rewrites their resource XML. It then runs aapt2 compile for each resource
 * set and one aapt2 link, merges the manifests through the DOM, compiles the generated R sources
 * with the in-process javac and writes the Robolectric config. All settings live in static fields
 * that main fills before any other method reads them.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper run in generate-sources by the JDK source launcher (no compile step):
 *
 *   java src/build/AndroidResources.java base=DIR package=APP.PKG staged=a/b,c/d
 *        [minSdk=24] [targetSdk=34] [aapt2=aapt2] [frameworkRes=/usr/share/android-framework-res/framework-res.apk]
 *
 * 1. Staged sources: mirrors src/main/java into target/generated-sources/app, leaving out the folders
 *    (relative to src/main/java) listed in staged= (separated by commas and/or whitespace).
 * 2. Android: unpacks the AARs that copy-dependencies put in target/aar/{compile,runtime,provided,test},
 *    patches their resources for aapt2 2.19 / framework API 29, compiles and links all resources with aapt2,
 *    merges the library manifests, compiles the R classes into target/classes and writes Robolectric's
 *    test_config.properties. Skipped ("up to date") while the fingerprint of its inputs is unchanged.
 * See build-notes.md sections 2, 4, 6, 7, 10 and 11.
 */
public class AndroidResources {
    /**
     * Namespace URI that the manifest code compares with each attribute's getNamespaceURI; this
     * works only because parseXml turns namespace awareness on.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Attributes in this namespace steer the merge through tools:node, and every one of them is
     * removed from the written manifest.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * Text rewrites applied to every library resource XML so that it links against framework-res API 29
     * (build-notes section 6). If aapt2 link reports another "resource android:... not found", add a rule here.
     */
    static final List<Rule> RULES = List.of(
        // API 31+/34 dynamic palette colours, unknown to framework-res 29: a neutral grey instead
        new Rule("@android:color/system_", "@android:color/system_\\w+", "#FF808080"),
        // android:lStar (API 31): rename the styleable attr (keeps R.styleable.*_android_lStar) ...
        new Rule("android:lStar", "<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>"),
        // ... and drop its uses as an XML attribute
        new Rule("android:lStar", "\\s+android:lStar=\"[^\"]*\"", ""));
    /**
     * Matches a whole <macro name="N">body</macro> definition together with its leading spaces or
     * tabs and one trailing line break, so deleting a match leaves no blank line. DOTALL and the
     * lazy body let a definition span lines but stop it at the first closing tag. Group 1 is the
     * name and group 2 is the body.
     */
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*(\\r?\\n)?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    /** Replaces regex by replacement in files that contain the plain text trigger. */
    record Rule(String trigger, Pattern regex, String replacement) {
        /**
         * Lets RULES be written with regex strings; each pattern is compiled once, when the class
         * is initialised.
         */
        Rule(String trigger, String regex, String replacement) { this(trigger, Pattern.compile(regex), replacement); }
    }

    /**
     * All are derived in main: base from base=, target from target= (default base/target), and
     * android, classes and testClasses sit under target.
     */
    static Path base, target, android, classes, testClasses;
    /**
     * These values are also the first line of the fingerprint, so changing any of them forces a
     * rebuild.
     */
    static String pkg, aapt2, frameworkRes;
    /**
     * Both SDK levels go into the uses-sdk element of the merged manifest, the aapt2 link flags
     * and the fingerprint.
     */
    static int minSdk, targetSdk;

    public static void main(String[] argv) throws Exception {
        Map<String, String> args = parseArgs(argv);
        // base is made absolute and normalized, so later relativize and startsWith checks compare
        // clean paths.
        base = Paths.get(args.getOrDefault("base", ".")).toAbsolutePath().normalize();
        pkg = args.getOrDefault("package", "").trim();
        // The package is the only required argument; it names the R classes, fills a missing
        // manifest package and locates the R.class that the up-to-date check looks for.
        if (pkg.isEmpty()) throw new IllegalArgumentException("missing argument package=");
        aapt2 = args.getOrDefault("aapt2", "aapt2");
        frameworkRes = args.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");
        // A non-numeric minSdk or targetSdk throws NumberFormatException here, before any file is
        // touched.
        minSdk = Integer.parseInt(args.getOrDefault("minSdk", "24").trim());
        targetSdk = Integer.parseInt(args.getOrDefault("targetSdk", "34").trim());
        target = base.resolve(args.getOrDefault("target", "target"));
        android = target.resolve("android");
        classes = target.resolve("classes");
        testClasses = target.resolve("test-classes");

        // Sources are staged on every run, even when the Android stage turns out to be up to date;
        // an IOException from staging is not caught and ends the run.
        stageSources(args.getOrDefault("staged", ""));
        // Only a BuildFailure becomes a one-line message with exit status 1; any other exception
        // leaves main with its stack trace.
        try {
            buildAndroid();
        } catch (BuildFailure e) {
            System.err.println("[android] FAILED: " + e.getMessage());
            System.exit(1);
        }
    }

    /** key=value arguments; an argument without "key=" continues the previous value (an unquoted staged list). */
    static Map<String, String> parseArgs(String[] argv) {
        // LinkedHashMap keeps the order of the arguments; a repeated key replaces the earlier
        // value but keeps the earlier position.
        Map<String, String> args = new LinkedHashMap<>();
        String last = null;
        for (String a : argv) {
            // The key must consist of word characters only, so an argument such as a/b=c counts as
            // a continuation. DOTALL lets a value contain line breaks.
            Matcher m = Pattern.compile("^(\\w+)=(.*)$", Pattern.DOTALL).matcher(a);
            // Example: staged=a/b c/d arrives as two arguments and ends as staged -> "a/b,c/d". A
            // bare word as the very first argument throws.
            if (m.matches()) args.put(last = m.group(1), m.group(2));
            else if (last != null) args.put(last, args.get(last) + "," + a);
            else throw new IllegalArgumentException("expected key=value, got: " + a);
        }
        return args;
    }

    // ---------------------------------------------------------------- 1. staged sources

    static void stageSources(String stagedArg) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("generated-sources/app");
        Set<String> staged = new TreeSet<>();
        // An empty argument splits into one empty string, which the isEmpty check below skips.
        for (String s : stagedArg.split("[,\\s]+")) {
            // Turns each entry into a path relative to src/main/java. Example:
            // ./src/main/java/a/b/ loses ./, then src/main/java/, then the trailing slash, and
            // becomes a/b.
            s = s.replace('\\', '/').replaceAll("^(\\./|/)+", "").replaceAll("^src/main/java/", "").replaceAll("/+$", "");
            if (s.isEmpty()) continue;
            // A missing folder is only reported; it stays in the set and is still counted among
            // the folders left out.
            if (!Files.exists(src.resolve(s))) System.out.println("[android] note: staged folder not in src/main/java: " + s);
            staged.add(s);
        }
        Files.createDirectories(out);
        // Collects every destination kept by this run; anything else under out is deleted
        // afterwards, so files removed from the sources also disappear from the mirror.
        Set<Path> wanted = new HashSet<>();
        int copied = 0, removed = 0;
        // stubs/lib holds the stand-ins for outside libraries that no registry serves; never staged
        for (Path root : List.of(src, base.resolve("stubs/lib"))) {
            if (!Files.isDirectory(root)) continue;
            for (Path f : walkFiles(root)) {
                String rel = root.relativize(f).toString().replace('\\', '/');
                // A staged entry excludes that exact path and everything below it: staged a/b
                // drops a/b/X.java but keeps a/bc/Y.java.
                if (root == src && staged.stream().anyMatch(s -> rel.equals(s) || rel.startsWith(s + "/"))) continue;
                Path dst = out.resolve(rel);
                wanted.add(dst);
                long mtime = Files.getLastModifiedTime(f).toMillis();
                // A copy counts as current when its size and modification time both match.
                // COPY_ATTRIBUTES below carries the source time over, which is what lets this
                // check succeed on the next run.
                if (Files.exists(dst) && Files.size(dst) == Files.size(f) && Files.getLastModifiedTime(dst).toMillis() == mtime) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        // Only regular files are removed here; folders left empty are cleared by deleteEmptyDirs.
        for (Path f : walkFiles(out)) if (!wanted.contains(f)) { Files.delete(f); removed++; }
        deleteEmptyDirs(out);
        System.out.printf("[android] sources: %d files in target/generated-sources/app (%d copied, %d removed), %d staged folders left out%n",
            wanted.size(), copied, removed, staged.size());
    }

    // ---------------------------------------------------------------- 2. android resources

    record Aar(String name, Path file, boolean test) {}

    static void buildAndroid() throws Exception {
        List<Aar> aars = findAars();
        Path appRes = base.resolve("src/main/res"), appManifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = android.resolve("resources.ap_"), fingerprintFile = android.resolve("fingerprint");
        Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
        // The fingerprint is taken before anything is deleted, but it is saved only once every
        // step has succeeded.
        String fingerprint = fingerprint(aars, appRes, appManifest);
        // Skipping needs a matching saved fingerprint and all three outputs: the resource APK, the
        // test config and the app's R.class. Deleting any of them forces a full rebuild.
        if (Files.exists(fingerprintFile) && Files.readString(fingerprintFile).equals(fingerprint) && Files.exists(apk)
                && Files.exists(testConfig) && Files.exists(classes.resolve(pkg.replace('.', '/') + "/R.class"))) {
            System.out.println("[android] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        // Wipes all of target/android, the fingerprint file included, so a run that fails later
        // leaves no fingerprint and the next run rebuilds. target/classes is not cleared here.
        deleteTree(android);
        Files.createDirectories(android.resolve("flat"));
        Files.createDirectories(android.resolve("assets"));

        // unpack: classes into target/(test-)classes, res/manifest/R.txt/assets into target/android/aars/NAME
        for (Aar aar : aars) unpack(aar);
        // App assets are copied after the library assets, so an app file replaces a library file
        // at the same path; among libraries, the later one in name order wins.
        copyTree(base.resolve("src/main/assets"), android.resolve("assets"));
        System.out.printf("[android] unpacked %d AARs%n", aars.size());

        // Patching must come before aapt2 compile, which reads the rewritten files from the
        // unpacked folders.
        System.out.printf("[android] patched %d library resource files%n", patchResources(aars));

        // aapt2 compile, 2 threads; libraries sorted by file name, then the app (last overlay wins)
        List<String[]> inputs = new ArrayList<>();
        // Each input pairs a set name with its res folder, and the name becomes the name of its
        // flat zip. A missing or empty res folder yields no input and no -R argument at link time.
        for (Aar aar : aars) {
            Path res = android.resolve("aars").resolve(aar.name()).resolve("res");
            if (Files.isDirectory(res) && !walkFiles(res).isEmpty()) inputs.add(new String[] {aar.name(), res.toString()});
        }
        // The order of this list fixes the order of the -R arguments passed to link.
        if (Files.isDirectory(appRes) && !walkFiles(appRes).isEmpty()) inputs.add(new String[] {"app", appRes.toString()});
        // Two aapt2 processes run at a time, and each one writes its own zip.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            List<Future<String>> jobs = new ArrayList<>();
            for (String[] in : inputs)
                jobs.add(pool.submit(() -> aapt("compile", "--dir", in[1], "-o", android.resolve("flat/" + in[0] + ".zip").toString())));
            for (Future<String> job : jobs) {
                // Results are awaited in submit order. The first failure rethrows its cause (a
                // BuildFailure or IOException from aapt) unchanged, and the finally block
                // interrupts the jobs still pending.
                try { job.get(); } catch (ExecutionException e) { throw (Exception) e.getCause(); }
            }
        } finally {
            pool.shutdownNow();
        }
        System.out.printf("[android] compiled %d resource sets%n", inputs.size());

        // The merged manifest is the one that aapt2 link reads and that the test config points to.
        Path manifest = android.resolve("AndroidManifest.xml");
        mergeManifests(appManifest, aars, manifest);

        // aapt2 link
        Set<String> extraPackages = new TreeSet<>();
        // Collects the package of each library that ships a non-empty R.txt and a manifest, apart
        // from the app's own package, so that link writes an R class for each. The TreeSet drops
        // duplicates and sorts the names.
        for (Aar aar : aars) {
            Path dir = android.resolve("aars").resolve(aar.name()), rTxt = dir.resolve("R.txt"), m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(m)) {
                String p = parseXml(m).getDocumentElement().getAttribute("package");
                if (!p.isEmpty() && !p.equals(pkg)) extraPackages.add(p);
            }
        }
        Path rDir = android.resolve("r");
        // aapt2 writes its R.java sources under target/android/r, and compileR turns them into
        // classes.
        List<String> link = new ArrayList<>(List.of("link", "-o", apk.toString(), "-I", frameworkRes,
            "--manifest", manifest.toString(), "--java", rDir.toString(), "--custom-package", pkg,
            "--auto-add-overlay", "-A", android.resolve("assets").toString(),
            "--min-sdk-version", "" + minSdk, "--target-sdk-version", "" + targetSdk));
        // Packages are joined with colons, for example a.b:c.d.
        if (!extraPackages.isEmpty()) link.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        for (String[] in : inputs) link.addAll(List.of("-R", android.resolve("flat/" + in[0] + ".zip").toString()));
        // The link output is discarded; a failure surfaces as a BuildFailure from aapt.
        aapt(link.toArray(new String[0]));
        System.out.printf("[android] linked target/android/resources.ap_ (R for %s + %d library packages)%n", pkg, extraPackages.size());

        compileR(rDir);

        Files.createDirectories(testConfig.getParent());
        // The properties hold absolute paths under target/android; the trailing empty element ends
        // the file with a newline.
        Files.writeString(testConfig, String.join("\n",
            "android_merged_manifest=" + manifest, "android_merged_assets=" + android.resolve("assets"),
            "android_resource_apk=" + apk, "android_custom_package=" + pkg, ""));
        // Written last, so a fingerprint exists only after a fully successful run.
        Files.writeString(fingerprintFile, fingerprint);
        System.out.printf("[android] done in %.1f s%n", (System.currentTimeMillis() - t0) / 1000.0);
    }

    static List<Aar> findAars() throws IOException {
        // The TreeMap sorts by name, so the returned list, and with it the unpack, patch, manifest
        // and -R order, is alphabetical rather than grouped by scope.
        Map<String, Aar> byName = new TreeMap<>();
        // Scopes are read in this order; the first scope to hold a given file name keeps the plain
        // name.
        for (String scope : List.of("compile", "runtime", "provided", "test")) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    String name = f.getFileName().toString().replaceAll("\\.aar$", "");
                    // A second copy becomes, for example, runtime-foo; if that prefixed name is
                    // also taken, putIfAbsent drops the file.
                    if (byName.containsKey(name)) name = scope + "-" + name; // same file name in two scopes
                    // Only AARs from the test scope unpack their classes into test-classes.
                    byName.putIfAbsent(name, new Aar(name, f, scope.equals("test")));
                }
            }
        }
        return new ArrayList<>(byName.values());
    }

    /** Inputs of the android part: AAR names and sizes, the res tree, the manifest, the arguments and this file. */
    static String fingerprint(List<Aar> aars, Path appRes, Path appManifest) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The first line is the five settings joined by |.
        StringBuilder sb = new StringBuilder(String.join("|", pkg, aapt2, frameworkRes, "" + minSdk, "" + targetSdk)).append('\n');
        // An AAR enters only by scope folder, name and byte size; its contents and time stamps are
        // not read.
        for (Aar aar : aars) sb.append(aar.file().getParent().getFileName()).append('/').append(aar.name()).append(' ').append(Files.size(aar.file())).append('\n');
        // App resources and assets enter by relative path, size and modification time, so
        // touching, adding or removing a file changes the hash.
        for (Path dir : List.of(appRes, base.resolve("src/main/assets")))
            for (Path f : walkFiles(dir))
                sb.append(base.relativize(f)).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        md.update(sb.toString().getBytes(StandardCharsets.UTF_8));
        // The app manifest and this source file are hashed by content, so editing RULES or any
        // step here forces a rebuild. A missing manifest simply adds nothing.
        for (Path f : List.of(appManifest, base.resolve("src/build/AndroidResources.java")))
            if (Files.exists(f)) md.update(Files.readAllBytes(f));
        // Lowercase hex of the 32-byte digest, which gives 64 characters.
        return HexFormat.of().formatHex(md.digest());
    }

    /** Classes (when two AARs hold the same file, the later one wins) and the Android parts of one AAR. */
    static void unpack(Aar aar) throws IOException {
        Path dir = android.resolve("aars").resolve(aar.name());
        // Test-scope classes go to target/test-classes, all others to target/classes, which holds
        // the classes of every AAR together.
        Path classDir = aar.test() ? testClasses : classes;
        try (ZipFile zip = new ZipFile(aar.file().toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Module descriptors, the jar manifest and signature files are not
                            // copied into the shared class folder.
                            if (c.isDirectory() || cn.endsWith("module-info.class") || cn.equals("META-INF/MANIFEST.MF")
                                    || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                            write(classDir, cn, jar);
                        }
                    }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    // Only res/, assets/, R.txt and AndroidManifest.xml are kept; every other AAR
                    // entry is ignored.
                    try (InputStream in = zip.getInputStream(e)) { write(dir, n, in); }
                    if (n.startsWith("assets/")) {
                        // Assets are written twice: into the AAR's own folder and, with the
                        // 7-character assets/ prefix cut off, into the shared folder that link
                        // receives through -A. A second stream is opened because the first one is
                        // used up.
                        try (InputStream in = zip.getInputStream(e)) { write(android.resolve("assets"), n.substring(7), in); }
                    }
                }
            }
        }
    }

    static void write(Path root, String name, InputStream in) throws IOException {
        // Normalizing and then checking startsWith rejects entry names such as ../x that would
        // land outside root.
        Path f = root.resolve(name).normalize();
        if (!f.startsWith(root)) throw new IOException("bad zip entry " + name);
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
    }

    /** build-notes section 6: inline macros, then apply RULES, to every library resource XML. */
    static int patchResources(List<Aar> aars) throws IOException {
        // Only .xml files are patched, and files in any folder whose name starts with raw are
        // skipped.
        List<Path> files = new ArrayList<>();
        for (Aar aar : aars)
            for (Path f : walkFiles(android.resolve("aars").resolve(aar.name()).resolve("res")))
                if (f.toString().endsWith(".xml") && !f.getParent().getFileName().toString().startsWith("raw")) files.add(f);
        // ISO-8859-1 maps bytes 1:1, so untouched bytes (UTF-8 text included) are written back unchanged
        Map<Path, String> texts = new LinkedHashMap<>();
        // Macros from all libraries go into one map before any file is rewritten, so a reference
        // can resolve to a definition in another AAR. A name defined twice keeps the last one
        // read, in AAR name order and then path order.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.ISO_8859_1);
            texts.put(f, text);
            // The body is trimmed, so surrounding whitespace of the definition does not reach the
            // places where it is used.
            if (text.contains("<macro")) MACRO_DEF.matcher(text).results().forEach(m -> macros.put(m.group(1), m.group(2).trim()));
        }
        int patched = 0;
        for (Map.Entry<Path, String> t : texts.entrySet()) {
            // Each file first loses its own macro definitions.
            String text = t.getValue(), out = text.contains("<macro") ? MACRO_DEF.matcher(text).replaceAll("") : text;
            // Up to five passes resolve macro bodies that refer to other macros. An unknown name
            // is replaced by itself, leaving the text as it was, and a reference still present
            // after five passes stays in the output.
            for (int i = 0; i < 5 && out.contains("@macro/"); i++)
                out = MACRO_REF.matcher(out).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            for (Rule rule : RULES)
                if (out.contains(rule.trigger())) out = rule.regex().matcher(out).replaceAll(rule.replacement());
            // A file is written and counted only when its text changed.
            if (!out.equals(text)) {
                Files.writeString(t.getKey(), out, StandardCharsets.ISO_8859_1);
                patched++;
            }
        }
        return patched;
    }

    static String aapt(String... args) throws IOException, InterruptedException, BuildFailure {
        // The first element is the aapt2 executable taken from the arguments.
        List<String> cmd = new ArrayList<>(List.of(aapt2));
        cmd.addAll(List.of(args));
        Process p;
        try {
            // stderr is merged into stdout so that one read collects all output. Reading
            // everything before waitFor keeps the child from blocking on a full pipe.
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            // Only a failure to start the process becomes a BuildFailure here; an IOException
            // while reading propagates as it is.
            throw new BuildFailure("cannot run " + aapt2 + " (install Debian's aapt package or pass aapt2=PATH): " + e.getMessage());
        }
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            // The hint is added when the output mentions an android: resource, pointing at RULES.
            String hint = output.contains("resource android:") ? " (a newer android: resource? add a rule to RULES)" : "";
            throw new BuildFailure("aapt2 " + args[0] + " exited with " + p.exitValue() + hint + ": " + String.join(" ", cmd));
        }
        return output;
    }

    // ---------------------------------------------------------------- manifest merge (minimal, build-notes section 11)

    static void mergeManifests(Path appManifest, List<Aar> aars, Path out) throws Exception {
        // Without an app manifest, the base is a bare manifest with an empty application element.
        Document doc = Files.exists(appManifest) ? parseXml(appManifest) : parseXml(
            "<manifest xmlns:android=\"" + ANDROID_NS + "\"><application/></manifest>");
        Element root = doc.getDocumentElement();
        // A missing package attribute is set to pkg, and that package then replaces
        // ${applicationId} in the library manifests.
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
        String appId = root.getAttribute("package");
        // Any uses-sdk of the app is replaced by one built from minSdk and targetSdk and placed
        // first under manifest.
        for (Element e : children(root, "uses-sdk")) root.removeChild(e);
        Element usesSdk = doc.createElement("uses-sdk");
        usesSdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", "" + minSdk);
        usesSdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", "" + targetSdk);
        root.insertBefore(usesSdk, root.getFirstChild());
        // The first application element is the merge target; one is appended if none exists.
        Element app = children(root, "application").stream().findFirst().orElseGet(() -> (Element) root.appendChild(doc.createElement("application")));

        int merged = 0;
        for (Aar aar : aars) {
            Path m = android.resolve("aars").resolve(aar.name()).resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            // The placeholder is replaced in the raw text before parsing.
            Element lib = parseXml(Files.readString(m).replace("${applicationId}", appId)).getDocumentElement();
            String libPkg = lib.getAttribute("package");
            for (Element e : children(lib, null))
                if (e.getTagName().matches("uses-permission(-sdk-23)?|permission|uses-feature")) mergeElement(root, e, libPkg, false);
            for (Element libApp : children(lib, "application")) {
                NamedNodeMap attrs = libApp.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    // Library application attributes fill only those the app lacks, and only
                    // android: ones. Example: an app with android:icon keeps its icon but gains a
                    // library's android:allowBackup if it had none; among libraries, the first in
                    // name order wins.
                    if (ANDROID_NS.equals(a.getNamespaceURI()) && !app.hasAttributeNS(ANDROID_NS, a.getLocalName()))
                        app.setAttributeNS(ANDROID_NS, "android:" + a.getLocalName(), a.getValue());
                }
                // <property> (API 31) is unknown to aapt2 2.19 and framework-res 29
                for (Element e : children(libApp, null)) if (!e.getTagName().equals("property")) mergeElement(app, e, libPkg, true);
            }
            // Counts each library that had a manifest.
            merged++;
        }
        // tools:node="remove" in the app manifest drops the element; then strip every tools:* attribute
        for (Element e : descendants(root))
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) e.getParentNode().removeChild(e);
        for (Element e : descendants(root)) {
            NamedNodeMap attrs = e.getAttributes();
            // Attributes are walked from the end, because removing one shifts the indexes in the
            // live NamedNodeMap.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                // This also drops the xmlns:tools declaration itself.
                if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue())))
                    e.removeAttributeNode(a);
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        // The JDK's built-in transformer reads this property for the indent width; INDENT alone
        // gives no fixed width.
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        StringWriter sw = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(sw));
        // Placeholders in the app's own manifest are replaced only here, after serialization. The
        // regex deletes the whitespace-only lines that indenting leaves from the original text
        // nodes.
        String xml = sw.toString().replace("${applicationId}", appId).replaceAll("(?m)^\\s+$\\n", "");
        Files.writeString(out, xml);
        System.out.printf("[android] merged %d library manifests into target/android/AndroidManifest.xml%n", merged);
    }

    /** Adds a library element unless one with the same tag and android:name exists; then only its new <meta-data> are added. */
    static void mergeElement(Element parent, Element libElement, String libPkg, boolean component) {
        String name = libElement.getAttributeNS(ANDROID_NS, "name");
        // Relative component names get the library package: in package a.b, .Foo and Foo both
        // become a.b.Foo, while a name with an inner dot stays as it is.
        if (component && libElement.getTagName().matches("activity|activity-alias|service|receiver|provider") && !libPkg.isEmpty()) {
            if (name.startsWith(".")) name = libPkg + name;
            else if (!name.isEmpty() && !name.contains(".")) name = libPkg + "." + name;
            // The name is written back even when it did not change; the element belongs to the
            // library's own document.
            libElement.setAttributeNS(ANDROID_NS, "android:name", name);
        }
        Element existing = null;
        for (Element e : children(parent, libElement.getTagName()))
            if (!name.isEmpty() && name.equals(e.getAttributeNS(ANDROID_NS, "name"))) existing = e;
        if (existing == null) {
            // A nameless uses-library is dropped instead of being appended.
            if (name.isEmpty() && libElement.getTagName().equals("uses-library")) return;
            // importNode makes a deep copy owned by the merged document, which appendChild
            // requires.
            parent.appendChild(parent.getOwnerDocument().importNode(libElement, true));
        } else if (!existing.getAttributeNS(TOOLS_NS, "node").matches("remove|replace")) {
            for (Element md : children(libElement, "meta-data")) mergeElement(existing, md, libPkg, false);
        }
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        // Returns only direct element children, in document order; a null tag means any tag.
        // getTagName includes any prefix.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e && (tag == null || tag.equals(e.getTagName()))) list.add(e);
        return list;
    }

    static List<Element> descendants(Element root) {
        List<Element> list = new ArrayList<>(List.of(root));
        // The list grows while it is read, giving a breadth-first walk that ends once every
        // element has been visited. Callers iterate a snapshot, so they can remove nodes from the
        // tree meanwhile.
        for (int i = 0; i < list.size(); i++) list.addAll(children(list.get(i), null));
        return list;
    }

    /**
     * The file is read as UTF-8 text and then parsed from that string.
     */
    static Document parseXml(Path file) throws Exception { return parseXml(Files.readString(file)); }

    static Document parseXml(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what gives attributes the namespace URIs that the merge code
        // compares.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
    }

    // ---------------------------------------------------------------- R classes

    static void compileR(Path rDir) throws Exception {
        // Takes every .java file that aapt2 wrote anywhere under rDir.
        List<File> sources = walkFiles(rDir).stream().filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // getSystemJavaCompiler returns null when the running Java has no compiler.
        if (javac == null) throw new BuildFailure("no system Java compiler (run the helper with a JDK, not a JRE)");
        Files.createDirectories(classes);
        StringWriter log = new StringWriter();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // No debug info, no warnings and no annotation processing; -implicit:none makes only
            // the given R files produce class files.
            List<String> opts = List.of("-d", classes.toString(), "-encoding", "UTF-8", "-g:none", "-nowarn", "-proc:none", "-implicit:none");
            // Compiler messages collect in log and become part of the failure message.
            if (!javac.getTask(log, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new BuildFailure("javac failed on R.java:\n" + log);
        }
        System.out.printf("[android] compiled %d R.java files into target/classes%n", sources.size());
    }

    // ---------------------------------------------------------------- file helpers

    static List<Path> walkFiles(Path dir) throws IOException {
        // A missing folder yields an empty list, so callers can pass optional folders.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting gives a stable order, which the fingerprint text and the macro collection
            // order rely on.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : walkFiles(from)) {
            // The relative path is resolved as a string, mirroring the tree under to.
            Path dst = to.resolve(from.relativize(f).toString());
            Files.createDirectories(dst.getParent());
            Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteEmptyDirs(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            // Deepest paths come first, so a parent left empty by removing its child is deleted as
            // well.
            for (Path d : s.filter(Files::isDirectory).sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                // The root itself is kept even when empty.
                if (d.equals(root)) continue;
                try (Stream<Path> c = Files.list(d)) { if (c.findAny().isEmpty()) Files.delete(d); }
            }
        }
    }

    static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) return;
        try (Stream<Path> s = Files.walk(root)) {
            // Reverse order deletes the contents of each folder before the folder itself, ending
            // with root.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Checked exception for expected failures, which main reports as one line with exit status 1.
     */
    static class BuildFailure extends Exception {
        BuildFailure(String message) { super(message); }
    }
}
