// Single-file Java program (run as: java build-tools/AndroidPrep.java key=value ...), JDK 11+, no dependencies.
// Turns the AAR files that Maven downloaded into what a plain Maven + Robolectric build needs:
//   1. classes.jar (and libs/*.jar) of every AAR unpacked into a class directory (target/classes),
//   2. res/ of every AAR down-levelled so that Debian's aapt v1 accepts it (aapt2-only syntax rewritten),
//   3. a small "android" framework supplement apk (public ids of framework resources newer than the
//      Debian API 29 framework-res.apk, read from android-all's android.R classes), given to aapt as a 2nd -I,
//   4. one aapt v1 link of app res + library res -> resource apk + R.java (app package, and the
//      packages named in extraPackages=a:b) + R.txt,
//   5. R classes for every library package (only the symbols in the library's own R.txt, ids from the link),
//      compiled with javax.tools into the class directory,
//   6. a merged AndroidManifest.xml (library <application> components, permissions) and
//      com/android/tools/test_config.properties for Robolectric.
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares downloaded Android library archives for a plain JVM build with Robolectric tests, and
 * main runs the steps in a fixed order because each one feeds a later one. Unpacking fills Lib
 * records, down-levelling rewrites those records' res directories in place, the merged manifest
 * must exist before the link, and the link's R.txt supplies the ids for the library R sources that
 * are then compiled. All settings come from the static opt map filled from key=value arguments,
 * and helpers such as aarOrder and compile read it too. Problems the code checks for end the JVM
 * through fail with exit code 1, while I/O, parser and macro exceptions propagate out of main.
 */
public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  /**
   * Filled once by main from the arguments; a repeated key keeps the last value given.
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Only controls the per-symbol messages in writeLibR about ids missing from the link.
   */
  static boolean verbose;

  public static void main(String[] args) throws Exception {
    // Splits at the first '=' only, so a value may itself contain '='; for example a=b=c gives key
    // a and value b=c.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
    long t0 = System.currentTimeMillis();
    Path aars = Paths.get(req("aars"));                 // dir with *.aar (maven-dependency-plugin copy-dependencies)
    // classesOnly copies class jars and stops; it does no resource, manifest or link work and does
    // not need work, gen or apk.
    if (Boolean.parseBoolean(opt.getOrDefault("classesOnly", "false"))) {   // e.g. test-scope AARs (androidx.test:monitor)
      Path out = Paths.get(req("classes")); Files.createDirectories(out);
      int n = 0;
      // A missing aars directory is not an error in this mode: nothing is copied and the log
      // reports 0 AARs.
      if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) {
        Path skipDir = opt.containsKey("skipAarsIn") ? Paths.get(opt.get("skipAarsIn")) : null;   // e.g. the main AARs
        // Sorted by path, so when two AARs ship the same class entry, the one later in name order
        // overwrites the earlier copy through REPLACE_EXISTING in unpackJar.
        for (Path aar : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".aar")).sorted()::iterator) {
          // Matching is by file name alone, so AARs already present in skipAarsIn are not copied a
          // second time into this class directory.
          if (skipDir != null && Files.exists(skipDir.resolve(aar.getFileName()))) continue;
          try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
              ZipEntry e = en.nextElement();
              if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                try (InputStream in = z.getInputStream(e)) { unpackJar(in, out, aar.getFileName().toString()); }
            }
          }
          // Counts every AAR that was opened, including ones with no classes.jar or libs jars.
          n++;
        }
      }
      log("classes of " + n + " AARs -> " + out);
      return;
    }
    Path work = Paths.get(req("work"));                 // scratch dir, e.g. target/android
    Path classesOut = Paths.get(req("classes"));        // where AAR classes + library R classes go
    Path appRes = Paths.get(req("appRes"));
    Path appManifest = Paths.get(req("manifest"));
    Path genDir = Paths.get(req("gen"));                // app R.java
    Path apk = Paths.get(req("apk"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    String androidAll = opt.get("androidAll");         // optional: jar whose android.R gives newer framework ids
    Path testConfig = opt.containsKey("testConfig") ? Paths.get(opt.get("testConfig")) : null;
    Path appAssets = Paths.get(opt.getOrDefault("appAssets", "src/main/assets"));

    // A bare "aapt" skips the file check because ProcessBuilder will look it up on PATH; any other
    // value must name an executable file.
    if (!Files.isExecutable(Paths.get(aapt)) && !aapt.equals("aapt")) fail("aapt not found at " + aapt);
    if (!Files.isRegularFile(framework)) fail("framework-res.apk not found at " + framework + " (apt-get install android-framework-res)");
    // work and genDir are wiped so stale unpacked res, R.txt and R.java from an earlier run cannot
    // leak in; classesOut is only created, so earlier class files stay.
    deleteTree(work); Files.createDirectories(work);
    Files.createDirectories(classesOut); deleteTree(genDir); Files.createDirectories(genDir);

    // ---- 1. unpack AARs
    List<Path> aarFiles;
    // The order chosen by aarOrder becomes the -S order below, which decides whose value wins when
    // two libraries define the same resource.
    try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted(aarOrder()).collect(Collectors.toList()); }
    List<Lib> libs = new ArrayList<>();
    Path assetsOut = work.resolve("assets");
    // Besides returning the Lib, unpackAar writes classes into classesOut and assets into the
    // shared assetsOut, where a later AAR overwrites an asset path an earlier one used.
    for (Path aar : aarFiles) libs.add(unpackAar(aar, work, classesOut, assetsOut));
    log("unpacked " + libs.size() + " AARs");

    // ---- 2. down-level library res for aapt v1
    Map<String, String> macros = new HashMap<>();
    // All macros are gathered before any file is rewritten, because downlevel deletes the <macro>
    // definitions and one library may reference a macro defined in another; with duplicate names
    // the library later in aarOrder wins.
    for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
    int changed = 0;
    // The count is per file, and a file may be counted twice when it is both rewritten as text and
    // has inline aapt attributes extracted.
    for (Lib l : libs) if (l.res != null) changed += downlevel(l.res, macros);
    log("down-levelled res: " + macros.size() + " macros inlined, " + changed + " files rewritten");

    // ---- 3. framework supplement
    List<String> includes = new ArrayList<>(List.of(framework.toString()));
    // Without an existing androidAll jar the link gets framework-res.apk as its only -I, so
    // framework resources newer than that apk have nowhere to come from.
    if (androidAll != null && Files.isRegularFile(Paths.get(androidAll))) {
      Path sup = buildFrameworkSupplement(Paths.get(androidAll), framework, aapt, work.resolve("fw-supplement"));
      includes.add(sup.toString());
    }

    // ---- 6a. merged manifest (needed by aapt too)
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    // Runs before the link because both linkers take this merged file as their manifest; the
    // returned package also keeps the app's own R class out of step 5.
    String appPackage = mergeManifests(appManifest, libs, mergedManifest);

    // ---- 4. link (aapt v1 by default; linker=aapt2 uses Debian's aapt2 from the same package)
    Path rtxtDir = work.resolve("rtxt"); Files.createDirectories(rtxtDir);
    // Library assets are copied first and app assets second, so an app file overwrites a library
    // file with the same relative path.
    Path mergedAssets = work.resolve("merged-assets"); Files.createDirectories(mergedAssets);
    if (Files.isDirectory(assetsOut)) copyTree(assetsOut, mergedAssets);
    if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets);
    boolean hasAssets;
    // -A is passed only when the merged directory has at least one entry.
    try (Stream<Path> s = Files.list(mergedAssets)) { hasAssets = s.findAny().isPresent(); }
    Files.createDirectories(apk.getParent());
    List<String> cmd;
    String linker = opt.getOrDefault("linker", "aapt");
    // The aapt2 path compiles each res directory into its own numbered zip, with the app res at
    // index 0 when it exists, followed by the libraries in aarOrder.
    if (linker.equals("aapt2")) {
      String aapt2 = opt.getOrDefault("aapt2", "/usr/lib/android-sdk/build-tools/debian/aapt2");
      Path flat = work.resolve("flat"); Files.createDirectories(flat);
      List<Path> resDirs = new ArrayList<>();            // highest priority first, as for aapt v1
      if (Files.isDirectory(appRes)) resDirs.add(appRes);
      for (Lib l : libs) if (l.res != null) resDirs.add(l.res);
      List<String> zips = new ArrayList<>();
      for (int i = 0; i < resDirs.size(); i++) {
        // For example, app res plus two library res directories give 000.zip, 001.zip and 002.zip.
        Path z = flat.resolve(String.format("%03d.zip", i));
        run(List.of(aapt2, "compile", "--dir", resDirs.get(i).toString(), "-o", z.toString()), work.resolve("aapt2-compile.log"));
        zips.add(z.toString());
      }
      // aapt2 takes a file path for R.txt while aapt v1 takes a directory, so both paths end at
      // rtxtDir/R.txt, which step 5 reads.
      cmd = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay", "--manifest", mergedManifest.toString(),
          "--java", genDir.toString(), "-o", apk.toString(), "--output-text-symbols", rtxtDir.resolve("R.txt").toString()));
      for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
      if (opt.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(opt.get("extraPackages")); }
      // After reversing, 000.zip (the app) comes last and overrides everything, matching the
      // priority that aapt v1 gives to the first -S.
      Collections.reverse(zips);                         // aapt2: a later -R overrides an earlier one
      for (String z : zips) { cmd.add("-R"); cmd.add(z); }
      if (hasAssets) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    } else {
      // -f overwrites an existing apk, -m writes R.java under package directories in genDir, and
      // --auto-add-overlay lets later -S directories add resources the first one lacks.
      cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
          "-M", mergedManifest.toString(), "-J", genDir.toString(), "-F", apk.toString(), "--output-text-symbols", rtxtDir.toString()));
      for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
      if (opt.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(opt.get("extraPackages")); }
      if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
      // Library directories follow the app res in aarOrder, so for a resource defined twice the
      // earlier directory's value is kept.
      for (Lib l : libs) if (l.res != null) { cmd.add("-S"); cmd.add(l.res.toString()); }
      if (hasAssets) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    }
    // The command is saved so the link can be rerun by hand; arguments are joined with single
    // spaces and are not quoted.
    Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    // run calls fail on a non-zero exit code, so Files.size below is only reached after a
    // successful link.
    run(cmd, work.resolve("aapt.log"));
    log("linked " + apk + " with " + linker + " (" + Files.size(apk) / 1024 + " KiB)");

    // ---- 5. library R classes from their own R.txt, with the ids of this link
    Path rtxt = rtxtDir.resolve("R.txt");
    // The key is "type name", for example "attr colorPrimary", and the value text such as
    // 0x7f040001 or { 0x7f040001, 0x7f040002 } is copied verbatim into generated source.
    Map<String, String> finalIds = new HashMap<>();         // "type name" -> value text
    Map<String, List<String>> styleableChildren = new HashMap<>();
    readRtxt(rtxt, finalIds, styleableChildren);
    Path libRsrc = work.resolve("lib-r-src"); Files.createDirectories(libRsrc);
    // Seeding with the app package skips a library that shares it, since the link already wrote
    // that R.java into genDir; done.add also lets only the first library in aarOrder generate a
    // given package.
    Set<String> done = new HashSet<>(); done.add(appPackage);
    List<Path> rFiles = new ArrayList<>();
    int missing = 0;
    for (Lib l : libs) {
      if (l.pkg == null || !done.add(l.pkg)) continue;
      // The package is already in done at this point, so a later library with the same package and
      // a non-empty R.txt is not used either.
      if (l.rtxt == null) continue;
      Path f = libRsrc.resolve(l.pkg.replace('.', '/')).resolve("R.java");
      missing += writeLibR(l, finalIds, styleableChildren, f);
      rFiles.add(f);
    }
    // Classes go straight into classesOut next to the AAR classes; compile does nothing when no
    // library produced a source.
    compile(rFiles, classesOut);
    log("library R classes: " + rFiles.size() + " packages" + (missing > 0 ? ", " + missing + " symbols absent from the link (skipped)" : ""));

    // ---- 6b. Robolectric test config
    if (testConfig != null) {
      Files.createDirectories(testConfig.getParent());
      Properties p = new Properties();
      p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
      p.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
      p.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
      p.setProperty("android_custom_package", appPackage);
      try (OutputStream o = Files.newOutputStream(testConfig)) { p.store(o, "generated by build-tools/AndroidPrep.java"); }
    }
    log("done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ------------------------------------------------------------------ AARs
  static class Lib { String name; String pkg; Path res; Path rtxt; Path manifest; }

  // app-facing libraries first so that their values win over the ones they build on (aapt: first -S wins)
  static Comparator<Path> aarOrder() {
    // Each entry is matched as a substring of the file name and the first matching index is taken,
    // so appcompat-resources-x.aar gets index 6 even though "appcompat" at index 7 also matches;
    // unlisted AARs get 8 with the default list, and ties are broken by name.
    List<String> first = Arrays.asList(opt.getOrDefault("resOrder", "material,lottie,glide,shimmer,koin,constraintlayout,appcompat-resources,appcompat").split(","));
    return Comparator.<Path>comparingInt(p -> {
      String n = p.getFileName().toString();
      for (int i = 0; i < first.size(); i++) if (n.contains(first.get(i))) return i;
      return first.size();
    }).thenComparing(p -> p.getFileName().toString());
  }

  /**
   * Splits archive entries three ways: jars go into the shared class directory, res/, the manifest
   * and R.txt go under work/aar/<name>, and assets/ go into the shared assets directory; any other
   * entry is ignored.
   */
  static Lib unpackAar(Path aar, Path work, Path classesOut, Path assetsOut) throws IOException {
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = work.resolve("aar").resolve(l.name);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
        ZipEntry e = en.nextElement();
        if (e.isDirectory()) continue;
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unpackJar(in, classesOut, l.name); }
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path t = dir.resolve(n); Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        } else if (n.startsWith("assets/")) {
          // substring(7) removes the "assets/" prefix, so assets/fonts/a.ttf lands at
          // assetsOut/fonts/a.ttf.
          Path t = assetsOut.resolve(n.substring(7)); Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    // res is set only for a non-empty directory; with a null res the library is left out of macro
    // collection, down-levelling and the -S list.
    if (Files.isDirectory(dir.resolve("res"))) {
      try (Stream<Path> s = Files.list(dir.resolve("res"))) { if (s.findAny().isPresent()) l.res = dir.resolve("res"); }
    }
    // An empty R.txt is treated like a missing one, so that library gets no R class.
    if (Files.isRegularFile(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) l.rtxt = dir.resolve("R.txt");
    if (Files.isRegularFile(dir.resolve("AndroidManifest.xml"))) {
      l.manifest = dir.resolve("AndroidManifest.xml");
      // The package is taken from the first package="..." in the raw text rather than by XML
      // parsing; with no match pkg stays null and step 5 skips the library.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(l.manifest));
      if (m.find()) l.pkg = m.group(1);
    }
    return l;
  }

  /**
   * The ZipInputStream wraps the caller's stream and is not closed here; the caller's
   * try-with-resources closes the underlying entry stream.
   */
  static void unpackJar(InputStream in, Path out, String libName) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (e.isDirectory()) continue;
      String n = e.getName();
      // Jar manifests, module descriptors, multi-release version trees and signature files are
      // never copied into the merged class directory.
      if (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
          || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")) continue;
      // Entry names are resolved directly under out, so an ordinary class present in two jars ends
      // as the copy from whichever jar was unpacked last.
      Path t = out.resolve(n);
      // two AARs may ship META-INF/<same>.kotlin_module: keep both (kotlinc reads every *.kotlin_module)
      if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module") && Files.exists(t))
        t = out.resolve("META-INF/" + libName.replaceAll("[^A-Za-z0-9_.-]", "_") + "-" + n.substring(9));
      // On a .kotlin_module clash, for example libName core-ktx and an existing
      // META-INF/core_release.kotlin_module, the second copy becomes
      // META-INF/core-ktx-core_release.kotlin_module; substring(9) drops "META-INF/" and
      // characters outside [A-Za-z0-9_.-] in libName become '_'.
      Files.createDirectories(t.getParent());
      // Files.copy reads from z only to the end of the current entry, so each loop pass copies
      // exactly one file.
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  // ------------------------------------------------------------------ res down-levelling (aapt2 -> aapt v1)
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * MACRO_DEF needs name as the first attribute and matches lazily across lines, so each <macro>
   * body ends at its own closing tag.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Bodies are trimmed before storing; files without "<macro" are skipped before the regex runs.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : valuesFiles(res)) {
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO_DEF.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  /**
   * Any directory whose name starts with "values" counts, qualified ones such as values-v21 or
   * values-night included.
   */
  static List<Path> valuesFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static String resolveMacro(String v, Map<String, String> macros, int depth) {
    Matcher m = MACRO_REF.matcher(v);
    if (!m.find() || depth > 10) return v;
    // reset is needed because the find above already moved the matcher past the first reference;
    // quoteReplacement keeps $ and \ in definitions literal.
    StringBuffer sb = new StringBuffer(); m.reset();
    while (m.find()) {
      String val = macros.get(m.group(1));
      // An undefined macro throws instead of calling fail, so it ends the run with a stack trace.
      if (val == null) throw new IllegalStateException("undefined macro " + m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(val, macros, depth + 1)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Walks every XML file under res, layouts and drawables as well as values, applying the
   * values-only rewrites only where the parent directory name starts with "values".
   */
  static int downlevel(Path res, Map<String, String> macros) throws Exception {
    int changed = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : files) {
      String s = Files.readString(f), orig = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        s = MACRO_DEF.matcher(s).replaceAll("");                                  // <macro> is aapt2-only
        // Both the self-closing form and the empty open/close form of <id> become an <item
        // type="id">.
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");  // <id> is aapt2-only
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Whole <overlayable> blocks are dropped with their contents; the fraction rewrite below
        // turns <dimen name="a">50%p</dimen> into <item type="dimen" name="a"
        // format="fraction">50%p</item>, while 8dp is left alone because it does not end in %.
        s = s.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "");
        // aapt2 takes a fraction in <dimen>, aapt v1 only through <item format="fraction">
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
      }
      // Runs for every XML file, using the map gathered from all libraries, since the definitions
      // in this file may already have been stripped.
      if (s.contains("@macro/")) s = resolveMacro(s, macros, 0);
      // aapt2 resolves "@id/x" declared later in the same file, aapt v1 does not: "@+id/x" declares it if needed
      if (!values) s = s.replace("\"@id/", "\"@+id/");
      // Only values files that contain a <declare-styleable> go through the attribute
      // de-duplication.
      if (values && s.contains("<declare-styleable")) s = dedupeStyleableAttrs(s);
      // Files are written only when the text changed, so untouched files keep their bytes.
      if (!s.equals(orig)) { Files.writeString(f, s); changed++; }
      // extractInlineAaptAttrs re-reads the file from disk, so it sees the text rewrites saved
      // just above.
      if (!values && s.contains(AAPT_NS)) { extractInlineAaptAttrs(f); changed++; }
    }
    return changed;
  }

  // aapt v1 rejects an <attr> named twice in one <declare-styleable> (constraintlayout does that)
  static String dedupeStyleableAttrs(String s) {
    Matcher m = Pattern.compile("(?s)(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String body = m.group(2);
      Set<String> seen = new HashSet<>();
      // Each match includes its leading whitespace, so a dropped duplicate leaves no blank line;
      // both self-closing attrs and attrs with a body such as enum or flag values match, the body
      // ending at the first </attr>.
      Matcher a = Pattern.compile("(?s)\\s*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(body);
      StringBuffer b = new StringBuffer();
      while (a.find()) {
        String keep;
        // Every occurrence after the first of a name is removed whatever its body, and an android:
        // attr is reduced to a bare reference with fixed indentation.
        if (!seen.add(a.group(1))) keep = "";
        else if (a.group(1).startsWith("android:")) keep = "\n        <attr name=\"" + a.group(1) + "\"/>";  // no format on framework attrs
        else keep = a.group();
        a.appendReplacement(b, Matcher.quoteReplacement(keep));
      }
      a.appendTail(b);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + b + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // <aapt:attr name="android:drawable"><vector .../></aapt:attr>  ->  android:drawable="@drawable/x__aapt_0" + own file
  static void extractInlineAaptAttrs(Path f) throws Exception {
    // Namespace awareness is required because extractFrom matches aapt:attr by namespace URI and
    // local name.
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    Element root = doc.getDocumentElement();
    String dirName = f.getParent().getFileName().toString();
    // The resource type comes from the directory name before any qualifier: drawable-v24 gives
    // drawable, and base ic_x from ic_x.xml gives files such as ic_x__aapt_0.xml.
    String type = dirName.contains("-") ? dirName.substring(0, dirName.indexOf('-')) : dirName;
    String base = f.getFileName().toString().replaceAll("\\.xml$", "");
    // A one-element array lets every recursive call share and advance the same counter.
    int[] counter = {0};
    extractFrom(root, root, f.getParent(), base, type, counter);
    // The aapt namespace declaration is removed from the root only after every aapt:attr element
    // has been taken out.
    root.removeAttributeNS("http://www.w3.org/2000/xmlns/", "aapt");
    writeXml(doc, f);
  }

  static void extractFrom(Element root, Element el, Path dir, String base, String type, int[] counter) throws Exception {
    for (Node n = el.getFirstChild(); n != null; ) {
      // The next sibling is captured first because removeChild below detaches n and would end the
      // walk.
      Node next = n.getNextSibling();
      if (n instanceof Element) {
        Element c = (Element) n;
        if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
          String attrName = c.getAttribute("name");
          Element inner = null;
          // Only the first element child of an aapt:attr is extracted; any further children are
          // dropped along with the wrapper.
          for (Node k = c.getFirstChild(); k != null; k = k.getNextSibling()) if (k instanceof Element) { inner = (Element) k; break; }
          if (inner != null) {
            // The number is taken before recursing, so the outer resource gets __aapt_0 and a
            // nested one __aapt_1, and the nested file is written first.
            String resName = base + "__aapt_" + (counter[0]++);
            extractFrom(root, inner, dir, base, type, counter);      // nested inline resources first
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            nd.setXmlStandalone(true);
            Element copy = (Element) nd.importNode(inner, true);
            NamedNodeMap rootAttrs = root.getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
              Attr a = (Attr) rootAttrs.item(i);
              // The root's namespace declarations other than aapt are copied onto the new root so
              // prefixes such as android: still resolve in the standalone file.
              if (a.getName().startsWith("xmlns:") && !a.getName().equals("xmlns:aapt")) copy.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            nd.appendChild(copy);
            writeXml(nd, dir.resolve(resName + ".xml"));
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            String ns = prefix == null ? null : el.lookupNamespaceURI(prefix);
            if (ns == null && "android".equals(prefix)) ns = ANDROID_NS;
            // The parent gets an attribute pointing at the new file, for example
            // android:drawable="@drawable/ic_x__aapt_0"; an android prefix with no declaration
            // falls back to the Android namespace URI.
            el.setAttributeNS(ns, attrName, "@" + type + "/" + resName);
          }
          // The wrapper is removed even when it had no element child, and then no attribute is set
          // on the parent.
          el.removeChild(c);
        } else {
          extractFrom(root, c, dir, base, type, counter);
        }
      }
      n = next;
    }
  }

  /**
   * An identity transform writes the DOM as UTF-8; no indentation is requested, so layout follows
   * the DOM's own text nodes.
   */
  static void writeXml(Document doc, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(doc), new StreamResult(o)); }
  }

  // ------------------------------------------------------------------ framework supplement
  // Public framework resources that android-all (API 35) has and the Debian API 29 framework-res.apk lacks,
  // declared with their real ids in a package "android" (aapt -x), so aapt v1 can resolve e.g. android:lStar.
  static Path buildFrameworkSupplement(Path androidAll, Path framework, String aapt, Path dir) throws Exception {
    // Collects type/name pairs already in framework-res.apk by scanning aapt's resource dump for
    // "spec resource 0x... android:type/name:" lines.
    Set<String> have = new HashSet<>();
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) { Matcher m = spec.matcher(line); if (m.find()) have.add(m.group(1) + "/" + m.group(2)); }
    }
    // The output is read to the end before waiting, so aapt cannot block on a full pipe.
    p.waitFor();
    StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
    int count = 0;
    // A null parent loader means android.R is looked up only in the androidAll jar, and
    // Class.forName with false loads it without running static initializers.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
      String[] types = {"attr", "color", "dimen", "drawable", "id", "integer", "bool", "string", "style", "array", "fraction"};
      for (String type : types) {
        Class<?> c;
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        // The type byte is bits 16 to 23 of an id laid out as 0xPPTTEEEE, and the byte held by
        // most fields is taken as the class's real type; an id such as 0x01010000 gives type 0x01.
        Map<Integer, Integer> typeVotes = new HashMap<>();
        for (Field fld : c.getFields())
          if (fld.getType() == int.class && Modifier.isStatic(fld.getModifiers())) typeVotes.merge((fld.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // A class with no int fields yields -1, which no masked byte can equal, so all its fields
        // are skipped.
        int typeId = typeVotes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
        for (Field fld : c.getFields()) {
          if (fld.getType() != int.class || !Modifier.isStatic(fld.getModifiers())) continue;
          if (((fld.getInt(null) >> 16) & 0xff) != typeId) continue;   // flagged/staged ids (e.g. 0x01b7....) live in other types
          String name = fld.getName();
          // Style field names use '_' where resource names use '.', so Theme_Material_Light
          // becomes Theme.Material.Light.
          String resName = type.equals("style") ? name.replace('_', '.') : name;
          // Resources already in framework-res.apk are skipped, leaving only those the older apk
          // lacks.
          if (have.contains(type + "/" + resName)) continue;
          int id = fld.getInt(null);
          // Each <public> entry pins the exact id read from the field, written as eight hex digits
          // such as 0x0101061c.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, resName, id));
          switch (type) {
            // Every public entry gets a placeholder definition of its kind; attrs get a wide union
            // of formats so app resources can give them values of any of those forms.
            case "attr": defs.append("  <attr name=\"").append(resName).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
            case "color": defs.append("  <color name=\"").append(resName).append("\">#ff000000</color>\n"); break;
            case "dimen": defs.append("  <dimen name=\"").append(resName).append("\">0dp</dimen>\n"); break;
            case "drawable": defs.append("  <drawable name=\"").append(resName).append("\">#00000000</drawable>\n"); break;
            case "id": defs.append("  <item type=\"id\" name=\"").append(resName).append("\"/>\n"); break;
            case "integer": defs.append("  <integer name=\"").append(resName).append("\">0</integer>\n"); break;
            case "bool": defs.append("  <bool name=\"").append(resName).append("\">false</bool>\n"); break;
            case "string": defs.append("  <string name=\"").append(resName).append("\"></string>\n"); break;
            case "style": defs.append("  <style name=\"").append(resName).append("\"/>\n"); break;
            case "array": defs.append("  <array name=\"").append(resName).append("\"/>\n"); break;
            case "fraction": defs.append("  <fraction name=\"").append(resName).append("\">0%</fraction>\n"); break;
          }
          count++;
        }
      }
    }
    Path values = dir.resolve("res/values"); Files.createDirectories(values);
    Files.writeString(values.resolve("public.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + pub + "</resources>\n");
    Files.writeString(values.resolve("values.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + defs + "</resources>\n");
    // The supplement declares package "android", matching the android: prefix that app and library
    // resources use for these names.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
    Path apk = dir.resolve("fw-supplement.apk");
    // -x is the aapt flag the header refers to for declaring these resources in package "android"
    // with the pinned ids.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
        "-F", apk.toString()), dir.resolve("aapt.log"));
    log("framework supplement: " + count + " public resources newer than " + framework.getFileName());
    return apk;
  }

  // ------------------------------------------------------------------ manifest merge (simple)
  static String mergeManifests(Path appManifest, List<Lib> libs, Path out) throws Exception {
    // Keys application children by tag|android:name; app entries marked tools:node="remove" are
    // dropped and their keys recorded so no library can bring them back.
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); dbf.setNamespaceAware(true);
    Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    String pkg = root.getAttribute("package");
    Element application = firstChild(root, "application");
    // With no <application> in the app manifest an empty one is created and appended as the root's
    // last child.
    if (application == null) { application = app.createElement("application"); root.appendChild(application); }
    Map<String, Element> byKey = new HashMap<>();
    Set<String> removed = new HashSet<>();
    for (Element e : children(application)) {
      String k = e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
      if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(k); application.removeChild(e); } else byKey.put(k, e);
    }
    Set<String> perms = new HashSet<>();
    // The set is seeded with every root child of the app manifest, so a library permission the app
    // already declares is not added again.
    for (Element e : children(root)) perms.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
    for (Lib l : libs) {
      if (l.manifest == null) continue;
      // ${applicationId} is replaced with the app package as plain text before parsing, so
      // authorities and permission names built from it come out concrete.
      Document d = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(Files.readString(l.manifest).replace("${applicationId}", pkg).getBytes(StandardCharsets.UTF_8)));
      Element lr = d.getDocumentElement();
      for (Element e : children(lr)) {
        // Only permission and uses-permission elements are taken from a library's root, and each
        // is inserted before <application>.
        if ((e.getTagName().equals("uses-permission") || e.getTagName().equals("permission")) && perms.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name")))
          root.insertBefore(app.importNode(e, true), application);
      }
      Element la = firstChild(lr, "application");
      if (la == null) continue;
      for (Element e : children(la)) {
        String k = e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
        if (removed.contains(k)) continue;
        Element have = byKey.get(k);
        // The first library to declare a component keeps its attributes; later declarations only
        // add children with a new tag|name key, so two libraries' InitializationProvider entries
        // end with both sets of meta-data, while unnamed children share the key "tag|" and only
        // one per tag is added.
        if (have == null) { Element imp = (Element) app.importNode(e, true); application.appendChild(imp); byKey.put(k, imp); }
        else {   // same component from two libraries (androidx.startup.InitializationProvider): merge its <meta-data>
          Set<String> names = new HashSet<>();
          for (Element c : children(have)) names.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
          for (Element c : children(e)) if (names.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) have.appendChild(app.importNode(c, true));
        }
      }
    }
    // strip tools:* attributes, aapt v1 does not know them
    stripTools(root);
    Files.createDirectories(out.getParent());
    writeXml(app, out);
    // getAttribute returns an empty string when the app manifest has no package attribute.
    return pkg;
  }

  static void stripTools(Element e) {
    NamedNodeMap as = e.getAttributes();
    // Attributes are walked from the end because removing one shifts the indexes of the live
    // NamedNodeMap.
    for (int i = as.getLength() - 1; i >= 0; i--) { Attr a = (Attr) as.item(i); if (TOOLS_NS.equals(a.getNamespaceURI())) e.removeAttributeNode(a); }
    for (Element c : children(e)) stripTools(c);
  }

  static Element firstChild(Element e, String tag) { for (Element c : children(e)) if (c.getTagName().equals(tag)) return c; return null; }
  /**
   * Returns a snapshot list, so callers such as mergeManifests can remove or append children while
   * looping over it.
   */
  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  // ------------------------------------------------------------------ R classes
  static void readRtxt(Path rtxt, Map<String, String> ids, Map<String, List<String>> styleableChildren) throws IOException {
    // A limit of 4 keeps styleable arrays whole: "int[] styleable Foo { 0x7f040001, 0x7f040002 }"
    // gives key "styleable Foo" and value "{ 0x7f040001, 0x7f040002 }"; lines with fewer than four
    // fields are skipped.
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.split(" ", 4);   // int[] styleable Foo { 0x.. } | int attr bar 0x7f..
      if (p.length < 4) continue;
      ids.put(p[1] + " " + p[2], p[3]);
    }
  }

  /**
   * Only the symbols in the library's own R.txt are emitted, each with the value the app link gave
   * the same type and name; a TreeMap sorts the nested classes by type, while fields keep R.txt
   * order.
   */
  static int writeLibR(Lib l, Map<String, String> ids, Map<String, List<String>> sc, Path out) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String line : Files.readAllLines(l.rtxt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      String v = ids.get(p[1] + " " + p[2]);
      if (v == null) {   // in the library's R.txt (from a dependency version it was built with) but not in this link
        missing++; if (verbose) log("  " + l.name + ": no " + p[1] + "/" + p[2] + " in the link, field set to 0");
        // A symbol missing from the link becomes 0, or an empty array for int[] fields, so the
        // source still compiles; the return value counts these.
        v = p[0].equals("int[]") ? "{ }" : "0";
      }
      StringBuilder sb = byType.computeIfAbsent(p[1], k -> new StringBuilder());
      if (p[0].equals("int[]")) sb.append("    public static final int[] ").append(p[2]).append(" = ").append(v).append(";\n");
      else sb.append("    public static final int ").append(p[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder src = new StringBuilder("package " + l.pkg + ";\n\n/** Generated by AndroidPrep from " + l.name + "/R.txt with the ids of the app link. */\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : byType.entrySet())
      src.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    src.append("}\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src);
    return missing;
  }

  /**
   * Compiles with --release 11 unless release= is given; compiler messages are collected in w and
   * shown only when compilation fails.
   */
  static void compile(List<Path> files, Path out) throws IOException {
    if (files.isEmpty()) return;
    JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
    if (jc == null) fail("no system Java compiler (run with a JDK)");
    try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      List<String> o = List.of("-d", out.toString(), "--release", opt.getOrDefault("release", "11"), "-nowarn", "-encoding", "UTF-8");
      StringWriter w = new StringWriter();
      boolean ok = jc.getTask(w, fm, null, o, null, fm.getJavaFileObjectsFromPaths(files)).call();
      if (!ok) fail("compiling library R classes failed:\n" + w);
    }
  }

  // ------------------------------------------------------------------ helpers
  static void run(List<String> cmd, Path logFile) throws Exception {
    // Standard error is merged into the log and each call truncates it, so in the aapt2 compile
    // loop the log keeps only the last directory's output.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      // On failure up to 60 log lines are shown, leaving out lines that start with "ResourceType
      // W".
      String out = Files.readAllLines(logFile).stream().filter(s -> !s.startsWith("ResourceType W")).limit(60).collect(Collectors.joining("\n"));
      fail(cmd.get(0) + " " + cmd.get(1) + " failed (rc=" + rc + "), see " + logFile + ":\n" + out);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // Files.walk lists a directory before its contents, so target directories exist before files
      // are copied into them.
      for (Path p : (Iterable<Path>) s::iterator) {
        // The relative path is resolved as a string, which lets the source and target lie on
        // different file systems.
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before their parents, so each directory is empty by the time it
    // is deleted; failed deletions are not reported.
    try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }

  static String req(String k) { String v = opt.get(k); if (v == null) fail("missing argument " + k + "=..."); return v; }
  static void log(String s) { System.out.println("[android-prep] " + s); }
  /**
   * Exits with status 1 at once, so code after a fail call, such as req's return, runs only when
   * no failure occurred.
   */
  static void fail(String s) { System.err.println("[android-prep] ERROR: " + s); System.exit(1); }
}
