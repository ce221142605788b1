/*
 * Prepares Android build inputs in one of three modes picked by the first argument. remap uses ASM
 * to rewrite class references and dotted string constants in a jar from the
 * org/jetbrains/kotlin/com/intellij/ prefix to com/intellij/, and skips the work while the output
 * is newer than the input. prep jetifies the AARs in place and unpacks their jars, manifests and
 * res XML, rewritten for aapt v1. It does this only on a fresh run. It then always runs aapt over
 * the app and AAR resources to write R sources and a resource apk. A marker file in the work
 * directory lets later prep runs reuse the unpacked files.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.*;

/**
 * Build steps that Maven has no plugin for, run by the pom through maven-antrun-plugin:
 * remap   IN OUT                 maps the shaded com/intellij names of the Kotlin Android Extensions jar back
 * prep    AARS CLASSES WORK MANIFEST RES ASSETS GEN APK
 *                                jetifies the AARs (several still use the Support Library), unpacks every AAR's classes into
 *                                CLASSES and its res (fixed up for aapt v1) into WORK, then runs aapt for R and
 *                                the resource apk
 * unpack  AARS CLASSES           unpacks the AARs' classes only (test AARs)
 */
public class AndroidPrep {
    /**
     * Framework resources given to aapt with -I, so android: attributes and styles resolve against
     * them.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Packages always joined into --extra-packages, so aapt writes an R class in each of them too;
     * package names read from AAR manifests are added to these at run time.
     */
    static final String[] EXTRA_PACKAGES = {"butterknife", "androidx.camera.view", "com.chad.library"};

    public static void main(String[] a) throws Exception {
        // a[0] picks the mode and the remaining arguments follow the order in the class comment;
        // an unknown mode stops the build with an exception naming it.
        switch (a[0]) {
            case "remap": remap(new File(a[1]), new File(a[2])); break;
            case "prep": prep(a); break;
            case "unpack":
                for (File aar : aars(new File(a[1]))) unpackClasses(aar, new File(a[2]));
                break;
            default: throw new IllegalArgumentException(a[0]);
        }
    }

    static void remap(File in, File out) throws IOException {
        // Up-to-date check: when out exists and is no older than in, nothing is rewritten.
        if (out.exists() && out.lastModified() >= in.lastModified()) return;
        Remapper r = new Remapper() {
            @Override public String map(String name) {
                // Strips the 21-character prefix org/jetbrains/kotlin/, so
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement; other names pass through unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring(21) : name;
            }
            // Constants in the dotted form, such as class names held in string literals, get the
            // same 21-character strip; all other constants go to the default mapping.
            @Override public Object mapValue(Object v) {
                if (v instanceof String && ((String) v).startsWith("org.jetbrains.kotlin.com.intellij."))
                    return ((String) v).substring(21);
                return super.mapValue(v);
            }
        };
        out.getParentFile().mkdirs();
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(out))) {
            // Copies every entry under its own name; only .class entries are rewritten, and
            // resources and directories go through byte for byte.
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] b = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader cr = new ClassReader(b);
                    // Flags 0 mean no frames or max stack are recomputed; renaming types leaves
                    // the code itself unchanged, so the values read from the input are written
                    // back.
                    ClassWriter cw = new ClassWriter(0);
                    cr.accept(new ClassRemapper(cw, r), 0);
                    b = cw.toByteArray();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
            }
        }
    }

    static void prep(String[] a) throws Exception {
        File aarDir = new File(a[1]), classes = new File(a[2]), work = new File(a[3]);
        File marker = new File(work, ".unpacked");
        // Unpacking is needed when the marker is missing or the classes directory lacks androidx,
        // for example after the classes output was cleaned; otherwise the AAR contents from the
        // last fresh run are reused.
        boolean fresh = !marker.exists() || !new File(classes, "androidx").isDirectory();
        List<File> toJetify = aars(aarDir);
        if (fresh && !toJetify.isEmpty()) {
            // Jetifier with its default config writes each AAR to a sibling .jetified file, and
            // the moves below put those over the originals, so unpacking sees the jetified AARs
            // under their usual names.
            Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null);
            Set<FileMapping> m = new HashSet<>();
            for (File f : toJetify) m.add(new FileMapping(f, new File(f.getPath() + ".jetified")));
            p.transform2(m, true, false);
            for (File f : toJetify) Files.move(Paths.get(f.getPath() + ".jetified"), f.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // The app's own res directory is the first -S entry, and aapt v1 lets the first match win,
        // so app resources override AAR ones; AAR directories follow in sorted file order.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", a[4], "-I", FRAMEWORK, "-S", a[5]));
        // The TreeSet drops duplicates and keeps the joined package list in a stable, sorted
        // order.
        Set<String> packages = new TreeSet<>(Arrays.asList(EXTRA_PACKAGES));
        for (File aar : aars(aarDir)) {
            // core.aar gives the work subdirectory core.
            String name = aar.getName().replaceAll("\\.aar$", "");
            File res = new File(work, name + "/res");
            if (fresh) unpackClasses(aar, classes);
            if (fresh) try (ZipFile z = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    if (e.isDirectory()) continue;
                    // The manifest is kept only so its package attribute can be read below.
                    if (e.getName().equals("AndroidManifest.xml")) {
                        write(new File(work, name + "/AndroidManifest.xml"), read(z, e));
                    } else if (e.getName().startsWith("res/")) {
                        File f = new File(work, name + "/" + e.getName());
                        f.getParentFile().mkdirs();
                        // XML resources go through fixUp so aapt v1 accepts them; images and other
                        // files are copied unchanged.
                        if (e.getName().endsWith(".xml")) write(f, fixUp(read(z, e)));
                        else try (InputStream in = z.getInputStream(e)) { Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Only AARs that shipped a res directory add a -S entry.
            if (res.isDirectory()) { cmd.add("-S"); cmd.add(res.getPath()); }
            File manifest = new File(work, name + "/AndroidManifest.xml");
            // Reads the package attribute from the saved manifest, on non-fresh runs as well; with
            // no manifest the matcher sees an empty string and adds nothing.
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest.exists() ? new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8) : "");
            if (mm.find()) packages.add(mm.group(1));
        }
        // Created only after every AAR is unpacked, so a run that fails partway is fresh again
        // next time.
        marker.createNewFile();
        // Removes the app's own package so it is not passed to --extra-packages, even when an AAR
        // manifest names it.
        packages.remove("com.hk.talrelin");
        File assets = new File(a[6]);
        if (assets.isDirectory()) { cmd.add("-A"); cmd.add(assets.getPath()); }
        new File(a[7]).mkdirs();
        new File(a[8]).getParentFile().mkdirs();
        // With the sorted set, the list reads androidx.camera.view:butterknife:com.chad.library
        // with any AAR packages sorted in among them; -J receives the R sources and -F the
        // resource apk.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", a[7], "-F", a[8]));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit fails the build; inheritIO above sends aapt's messages to the build
        // log.
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static String fixUp(String s) {
        // Three rewrites for aapt v1. An <id name="x"/> element becomes <item type="id"
        // name="x"/>. The format attribute is dropped from attr tags that redeclare android:
        // attributes. "@id/ references become "@+id/, so an id used before its definition is still
        // created.
        s = s.replaceAll("<id name=", "<item type=\"id\" name=");
        // Within a matched tag such as <attr name="android:textSize" format="dimension"/>, only
        // the format attribute and the whitespace before it are removed; quoteReplacement keeps
        // any $ or backslash in the tag literal.
        Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        s = m.appendTail(sb).toString();
        return s.replace("\"@id/", "\"@+id/");
    }

    static List<File> aars(File dir) {
        // listFiles returns null when the directory is missing or unreadable, and that becomes an
        // empty list; sorting by path fixes both the unpack order and the -S order.
        File[] fs = dir.listFiles((d, n) -> n.endsWith(".aar"));
        List<File> l = fs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(fs));
        Collections.sort(l);
        return l;
    }

    static void unpackClasses(File aar, File classes) throws IOException {
        try (ZipFile z = new ZipFile(aar)) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                // Both classes.jar and any jar under libs/ are unpacked.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                    try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Directories are created on demand from file paths, and jar manifests
                            // are skipped so the AARs don't overwrite each other's.
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                            File f = new File(classes, c.getName());
                            f.getParentFile().mkdirs();
                            // Copies only the current inner entry, since the zip stream stops at
                            // that entry's end; a class present in two AARs keeps the copy from
                            // the AAR that sorts later.
                            Files.copy(jar, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
            }
        }
    }

    static String read(ZipFile z, ZipEntry e) throws IOException {
        // Resource XML and manifests are decoded as UTF-8, and write encodes them back the same
        // way.
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static void write(File f, String s) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }
}
