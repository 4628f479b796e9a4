// The Android part of the Maven build (run in generate-sources by exec-maven-plugin as
// `java buildtools/AndroidPrepare.java <basedir> <target>`):
//  1. mirrors src/main/java and src/test/java, less the files listed in left-out.txt, into
//     target/generated-sources/included and target/generated-test-sources/included (symbolic links, so the
//     files stay where they stand);
//  2. unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes);
//  3. makes the libraries' res readable by Debian's aapt (API 29 framework), merges the manifests,
//     runs aapt, writes R for the app and for each library package;
//  4. writes Robolectric's com/android/tools/test_config.properties.
// Steps 2-4 are skipped while their inputs are unchanged.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrepare {
    /**
     * Path of the framework package that aapt dumps for its public names and links against with
     * -I; every framework check here is made against this one file.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Set once in main from the two arguments; work (target/android) holds the caches, unpacked
     * AARs, merged manifest, aapt output and the stamp between runs.
     */
    static Path base, target, work;
    /**
     * Holds "type/name" strings such as attr/textColor; frameworkOk reads it, and so does every
     * sanitizing step.
     */
    static Set<String> publicFramework = new HashSet<>();
    /**
     * Paths under src/main/java, with forward slashes, that mirrorSources skipped; appClassLeftOut
     * reads it, so it is empty until the main sources have been mirrored.
     */
    static Set<String> leftOutMain = new HashSet<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        work = target.resolve("android");
        Files.createDirectories(work);
        // Mirroring runs on every invocation, before the stamp check, because left-out.txt is not
        // hashed into the stamp and the mirror must always follow it.
        mirrorSources("src/main/java", "generated-sources/included", true);
        mirrorSources("src/test/java", "generated-test-sources/included", false);

        List<Path> mainAars = readList(work.resolve("aar-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(work.resolve("aar-test.txt")));
        // An AAR named on both lists is unpacked only into classes, which the test class path also
        // includes.
        testAars.removeAll(mainAars);
        // The hex digest is followed by "true" or "false", so leaving the application class out or
        // bringing it back changes the stamp and reruns the manifest merge.
        String stamp = stamp(mainAars, testAars) + appClassLeftOut();
        Path stampFile = work.resolve("stamp");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        // All five checks must hold to skip: a matching stamp, the Robolectric config, the list of
        // unpacked files, and one AAR class as evidence that target/classes still holds the
        // unpacked libraries.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(config)
                && Files.exists(work.resolve("unpacked.txt"))
                && Files.exists(target.resolve("classes/androidx/core/app/ComponentActivity.class"))) {
            System.out.println("[android] inputs unchanged, skipping");
            // Even when skipping, any file in classes and test-classes that the last full run did
            // not unpack is deleted.
            removeStaleClasses();
            return;
        }
        // The stamp is removed before any work, so a run that fails midway is never taken as up to
        // date.
        Files.deleteIfExists(stampFile);
        // Both class trees are emptied, so nothing from AARs dropped from the lists, or from
        // earlier compiles, survives.
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        List<Aar> aars = new ArrayList<>();
        // Only main AARs are kept as Aar records, since their res, manifests and R.txt feed aapt;
        // test-only AARs contribute just their classes.
        for (Path p : mainAars) aars.add(unpack(p, target.resolve("classes")));
        for (Path p : testAars) unpack(p, target.resolve("test-classes"));

        // Must precede copySanitized, whose filtering reads publicFramework.
        loadFrameworkPublic();
        Path resRoot = work.resolve("res");
        deleteTree(resRoot);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Set<String> styles = new HashSet<>();
        // Style names are gathered from every library and the app before any copy, so an implicit
        // parent defined in a later AAR still counts as existing.
        for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("res"))) collectStyles(a.dir.resolve("res"), styles);
        if (Files.isDirectory(appRes)) collectStyles(appRes, styles);
        for (Aar a : aars) {
            Path res = a.dir.resolve("res");
            // AARs without res, or with an empty res, add no -S directory.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            Path out = resRoot.resolve(a.name);
            copySanitized(res, out, styles);
            resDirs.add(out);
        }
        // Order matters: aapt needs the merged manifest, and writeLibraryR reads the R.txt that
        // aapt writes.
        Path manifest = mergeManifests(aars);
        runAapt(manifest, resDirs);
        writeLibraryR(aars);
        writeTestConfig(manifest, config);
        // Lists every regular file now in both class trees, relative to target; this comes after
        // writeTestConfig, so the properties file under test-classes is listed and
        // removeStaleClasses keeps it on skipped runs.
        List<String> unpacked = new ArrayList<>();
        for (String dir : List.of("classes", "test-classes")) try (Stream<Path> f = Files.walk(target.resolve(dir))) {
            f.filter(Files::isRegularFile).forEach(x -> unpacked.add(target.relativize(x).toString()));
        }
        Files.write(work.resolve("unpacked.txt"), unpacked);
        // The stamp is written last, marking the run complete only after every output exists.
        Files.writeString(stampFile, stamp);
    }

    /** Class files of an earlier build whose sources are now left out must not stay on the class path. */
    static void removeStaleClasses() throws IOException {
        // Lines are paths relative to target, as written at the end of main; each regular file in
        // the two trees not among them, such as classes compiled by an earlier build, is deleted.
        Set<String> keep = new HashSet<>(Files.readAllLines(work.resolve("unpacked.txt")));
        for (String dir : List.of("classes", "test-classes")) try (Stream<Path> f = Files.walk(target.resolve(dir))) {
            for (Path x : (Iterable<Path>) f.filter(Files::isRegularFile)::iterator) {
                if (!keep.contains(target.relativize(x).toString())) Files.delete(x);
            }
        }
    }

    // ---------- 1. the source mirror ----------
    /** left-out.txt names main files by their path under src/main/java; every test file is built. */
    static void mirrorSources(String from, String to, boolean applyLeftOut) throws IOException {
        Path src = base.resolve(from);
        Path out = target.resolve(to);
        // The output tree is rebuilt from scratch each time, so a file newly listed in
        // left-out.txt loses its link.
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) return;
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (applyLeftOut && Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Text from # on is a comment and only the first whitespace-separated word counts,
                // so "a/b/C.java  # note" leaves out a/b/C.java.
                String l = line.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) leftOut.add(l.split("\\s+")[0]);
            }
        }
        int n = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so entries match the list whatever the platform's
                // separator.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (leftOut.contains(rel)) {
                    leftOutMain.add(rel);
                    continue;
                }
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                // The link points at the original file, so edits under src reach the build without
                // another run.
                Files.createSymbolicLink(link, f);
                n++;
            }
        }
        System.out.println("[android] " + from + ": " + n + " files in the build");
    }

    // ---------- 2. AARs ----------
    static class Aar {
        String name, pkg;
        Path dir;
    }

    static List<Path> readList(Path file) throws IOException {
        // Reads one line of paths joined by the platform path separator (':' on Unix); a missing
        // or blank file gives an empty list.
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static Aar unpack(Path aarFile, Path classesOut) throws IOException {
        Aar a = new Aar();
        // A file foo.aar gets the name foo, which also names its unpacked directory and its
        // sanitized res copy.
        a.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        a.dir = work.resolve("aars").resolve(a.name);
        // The .done marker is written only after a full unzip, so an extraction cut short is
        // deleted and redone, while a finished one is reused even by full rebuilds.
        if (!Files.exists(a.dir.resolve(".done"))) {
            deleteTree(a.dir);
            unzip(aarFile, a.dir, null);
            Files.writeString(a.dir.resolve(".done"), "");
        }
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
        Path libs = a.dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        // Entries under META-INF/ are dropped except Kotlin module files and service
        // registrations: META-INF/MANIFEST.MF is skipped, META-INF/services/x is kept. A later jar
        // overwrites a same-named entry of an earlier one.
        for (Path j : jars) unzip(j, classesOut, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
        Path man = a.dir.resolve("AndroidManifest.xml");
        if (Files.exists(man)) {
            // The package comes from the raw manifest text; with no package attribute pkg stays
            // null, and the AAR gets no R class and no prefixing of relative names.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (m.find()) a.pkg = m.group(1);
        }
        return a;
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // A null filter accepts every entry.
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path f = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside out, such as ../x, are skipped.
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------- 3. res for aapt v1 ----------
    static void loadFrameworkPublic() throws Exception {
        Path cache = work.resolve("framework-public.txt");
        // The framework's names are dumped once and cached in work, where they outlive full
        // rebuilds since the framework file does not change with the project.
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            List<String> names = new ArrayList<>();
            // Only spec lines whose flags value is exactly 0x40000000 are kept, each as type/name:
            // android:attr/textColor becomes attr/textColor.
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+): flags=0x40000000");
            // The output is drained before waitFor, so the process cannot stall on a full pipe;
            // stderr is merged into the same stream.
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) names.add(m.group(1) + "/" + m.group(2));
                }
            }
            p.waitFor();
            Files.write(cache, names);
        }
        publicFramework.addAll(Files.readAllLines(cache));
    }

    static boolean frameworkOk(String type, String name) {
        return publicFramework.contains(type + "/" + name);
    }

    static final Pattern FW_REF = Pattern.compile("[?@]\\+?android:(?:(\\w+)/)?([\\w.]+)");

    /** Whether a value refers only to public framework resources. */
    static boolean refsOk(String value) {
        // A missing value holds no reference and passes.
        if (value == null) return true;
        Matcher m = FW_REF.matcher(value.trim());
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkOk(type, m.group(2))) return false;
        }
        return true;
    }

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

    static boolean dirUsable(String dirName) {
        Matcher m = VERSION_QUALIFIER.matcher(dirName);
        // Directories qualified above API 29 are left out, e.g. values-v31 or values-night-v30,
        // while drawable-v21 and unqualified ones are kept.
        return !(m.find() && Integer.parseInt(m.group(1)) > 29);
    }

    /**
     * Collects names from each values* directory's XML by regex on the raw text; sanitizeValues
     * uses the set to see whether a dotted style's implicit parent exists.
     */
    static void collectStyles(Path res, Set<String> styles) throws Exception {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                if (!d.getFileName().toString().startsWith("values")) continue;
                try (DirectoryStream<Path> fs = Files.newDirectoryStream(d, "*.xml")) {
                    for (Path f : fs) {
                        Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(f));
                        while (m.find()) styles.add(m.group(1));
                    }
                }
            }
        }
    }

    /** aapt2's <macro name="m">value</macro>, which aapt v1 lacks: the value is put where @macro/m stands. */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Only a name attribute directly after the tag and a value free of '<' are matched. The map is
     * shared by all AARs and filled in the order they are copied, so a library sees its own macros
     * and those of libraries copied before it.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\">([^<]*)</macro>");

    /**
     * Two passes over one res directory: macros from its values* files are registered first so
     * every later file can expand them, then each usable directory is copied to out.
     */
    static void copySanitized(Path res, Path out, Set<String> styles) throws Exception {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path d : dirs) try (DirectoryStream<Path> fs = Files.newDirectoryStream(d, "*.xml")) {
                for (Path f : fs) {
                    Matcher m = MACRO.matcher(Files.readString(f));
                    while (m.find()) macros.put("@macro/" + m.group(1), m.group(2).trim());
                }
            }
        }
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                String dn = d.getFileName().toString();
                if (!Files.isDirectory(d) || !dirUsable(dn)) continue;
                Path od = out.resolve(dn);
                Files.createDirectories(od);
                try (DirectoryStream<Path> fs = Files.newDirectoryStream(d)) {
                    for (Path f : fs) {
                        Path of = od.resolve(f.getFileName());
                        // Only files ending in .xml are parsed and rewritten; images and other
                        // files are copied byte for byte.
                        if (f.toString().endsWith(".xml")) {
                            Document doc = parse(f);
                            expandMacros(doc.getDocumentElement());
                            // Values files get per-element rules; layouts, drawables and other XML
                            // get attribute filtering at every depth.
                            if (dn.startsWith("values")) sanitizeValues(doc, styles);
                            else sanitizeElement(doc.getDocumentElement());
                            write(doc, of);
                        } else {
                            Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void expandMacros(Element e) {
        // Text nodes match a macro by their trimmed text and are replaced whole; attributes must
        // match exactly, "@macro/m" but not " @macro/m".
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) expandMacros((Element) n);
            else if (n instanceof Text && macros.containsKey(n.getNodeValue().trim())) n.setNodeValue(macros.get(n.getNodeValue().trim()));
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (macros.containsKey(a.getValue())) a.setValue(macros.get(a.getValue()));
        }
    }

    static void sanitizeElement(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks from the last attribute down because removing one shifts the indexes of the rest.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // An android: attribute the framework does not publish is dropped, as is any attribute
            // whose value refers to an unpublished framework resource.
            boolean bad = ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkOk("attr", a.getLocalName());
            if (bad || !refsOk(a.getValue())) e.removeAttributeNode(a);
            else if (a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4)); // a forward id
        }
        for (Element c : children(e)) sanitizeElement(c);
    }

    static void sanitizeValues(Document doc, Set<String> styles) {
        Element root = doc.getDocumentElement();
        // children returns a snapshot, so elements can be removed or replaced while looping.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) {
                // Macros were already expanded into every file, so their definitions can go.
                root.removeChild(e);
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                e.setTextContent("0dp"); // aapt v1 takes no fraction in a <dimen>
            } else if (tag.equals("id")) {
                // A bare <id name="x"/> becomes <item type="id" name="x"/>.
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element c : children(e)) {
                    String n = c.getAttribute("name");
                    if (c.getTagName().equals("id")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "id");
                        item.setAttribute("name", n);
                        // Nested ids move to the end of the root; the outer loop works on its
                        // snapshot, so these new items are not visited again.
                        root.appendChild(item);
                        e.removeChild(c);
                    } else if (!seen.add(n) || (n.startsWith("android:") && !frameworkOk("attr", n.substring(8)))) {
                        e.removeChild(c);
                    } else if (n.startsWith("android:")) {
                        // A public framework attribute keeps its name but loses format, which the
                        // framework already declares.
                        c.removeAttribute("format");
                    }
                }
            } else if (tag.equals("style")) {
                String name = e.getAttribute("name");
                String parent = e.getAttribute("parent");
                // A dotted name without parent inherits from its prefix, Theme.Foo.Bar from
                // Theme.Foo; if no collected style has that prefix, an empty parent cuts the
                // chain, and an explicit parent naming unpublished framework resources is emptied
                // too.
                if (!e.hasAttribute("parent") && name.contains(".")
                        && !styles.contains(name.substring(0, name.lastIndexOf('.')))) {
                    e.setAttribute("parent", "");
                } else if (!refsOk(parent)) {
                    e.setAttribute("parent", "");
                }
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    boolean bad = n.startsWith("android:") && !frameworkOk("attr", n.substring(8));
                    // Items setting unpublished android: attributes or referring to unpublished
                    // framework resources are removed from the style.
                    if (bad || !refsOk(item.getTextContent())) e.removeChild(item);
                }
            } else if (tag.equals("attr")) {
                String n = e.getAttribute("name");
                if (n.startsWith("android:")) {
                    // Top-level android: attributes are dropped unless public; public ones lose
                    // format as in declare-styleable.
                    if (!frameworkOk("attr", n.substring(8))) root.removeChild(e);
                    else e.removeAttribute("format");
                }
            } else if (!refsOk(e.getTextContent())) {
                root.removeChild(e);
            } else {
                for (Element c : children(e)) {
                    if (!refsOk(c.getTextContent())) e.removeChild(c);
                }
            }
        }
    }

    static List<Element> children(Element e) {
        // Copies only the element children, skipping text and comments, so callers may change the
        // tree while iterating.
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness gives attributes their namespace URI and local name, which
        // sanitizeElement and the manifest code's getAttributeNS rely on.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        // Written as UTF-8 without reformatting; an existing file is overwritten.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(f)) {
            t.transform(new DOMSource(doc), new StreamResult(out));
        }
    }

    // ---------- manifests ----------
    static Path mergeManifests(List<Aar> aars) throws Exception {
        // The app's manifest is the base; library manifests only add uses-permission elements and
        // application children to it.
        Document app = parse(base.resolve("src/main/AndroidManifest.xml"));
        Element root = app.getDocumentElement();
        String appPkg = root.getAttribute("package");
        Element application = children(root).stream().filter(c -> c.getTagName().equals("application")).findFirst().orElse(null);
        Set<String> perms = new HashSet<>();
        Map<String, Element> components = new HashMap<>();
        // Names already present are remembered so each permission and component appears once.
        for (Element c : children(root)) if (c.getTagName().equals("uses-permission")) perms.add(c.getAttributeNS(ANDROID_NS, "name"));
        if (application != null) for (Element c : children(application)) components.put(c.getAttributeNS(ANDROID_NS, "name"), c);
        // while the application class is left out of the build, Robolectric uses a plain Application
        if (application != null && appClassLeftOut()) application.removeAttributeNS(ANDROID_NS, "name");
        for (Aar a : aars) {
            Path f = a.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(f)) continue;
            Document lib = parse(f);
            for (Element c : children(lib.getDocumentElement())) {
                if (c.getTagName().equals("uses-permission")) {
                    // ${applicationId} is replaced before the duplicate check, so two libraries
                    // declaring the same placeholder permission add it once.
                    String n = c.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", appPkg);
                    if (perms.add(n)) {
                        Element p = (Element) app.importNode(c, true);
                        p.setAttributeNS(ANDROID_NS, "android:name", n);
                        // New permissions go before <application>; with no application element,
                        // insertBefore with null appends them at the end.
                        root.insertBefore(p, application);
                    }
                } else if (c.getTagName().equals("application") && application != null) {
                    for (Element comp : children(c)) {
                        Element imported = (Element) app.importNode(comp, true);
                        // Resolving before the lookup lets a relative .Foo from a library match an
                        // app entry that names the full class.
                        resolveNames(imported, a.pkg, appPkg);
                        String n = imported.getAttributeNS(ANDROID_NS, "name");
                        Element existing = components.get(n);
                        if (existing == null) {
                            application.appendChild(imported);
                            components.put(n, imported);
                        } else {
                            // When the component already exists, the library's child elements,
                            // such as meta-data or intent filters, are moved into it instead of
                            // adding a second component.
                            for (Element meta : children(imported)) existing.appendChild(meta);
                        }
                    }
                }
            }
        }
        Path out = work.resolve("AndroidManifest.xml");
        write(app, out);
        return out;
    }

    static boolean appClassLeftOut() throws IOException {
        // Reads the raw manifest text by regex, independent of the merge; returns false when no
        // application names a class.
        String m = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(m);
        if (!app.find()) return false;
        // A relative name such as .App gets the app's fixed package in front; the class is then
        // looked up as a .kt or .java path among the files mirrorSources left out.
        String cls = app.group(1).startsWith(".") ? "com.welrivo.smart.alban" + app.group(1) : app.group(1);
        String f = cls.replace('.', '/');
        return leftOutMain.contains(f + ".kt") || leftOutMain.contains(f + ".java");
    }

    static void resolveNames(Element e, String libPkg, String appPkg) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // Every attribute of the component and its descendants gets ${applicationId} replaced
            // by the app package.
            String v = a.getValue().replace("${applicationId}", appPkg);
            // Any attribute with local name name that starts with a dot gets the library package
            // in front: .FooService in library x.y becomes x.y.FooService; without a known package
            // it stays relative.
            if (a.getLocalName().equals("name") && v.startsWith(".") && libPkg != null) v = libPkg + v;
            a.setValue(v);
        }
        for (Element c : children(e)) resolveNames(c, libPkg, appPkg);
    }

    // ---------- aapt and R ----------
    static void runAapt(Path manifest, List<Path> resDirs) throws Exception {
        Path gen = work.resolve("gen");
        // gen is recreated each run, so R files of packages no longer present vanish.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package directories in gen, --output-text-symbols writes R.txt into
        // work for writeLibraryR, and resources.ap_ is the resource package the test config points
        // at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-F", work.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", work.toString()));
        // Directories are passed in the order collected: app res first, then each library's
        // sanitized copy.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build; inheritIO shows aapt's messages in the build log.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path rOut = target.resolve("generated-sources/r");
        // generated-sources/r is recreated from gen; writeLibraryR then adds the library R classes
        // beside it.
        deleteTree(rOut);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path o = rOut.resolve(gen.relativize(f));
                Files.createDirectories(o.getParent());
                Files.copy(f, o);
            }
        }
    }

    /** Each library package's R, from its own R.txt with the ids that aapt gave the app. */
    static void writeLibraryR(List<Aar> aars) throws IOException {
        Map<String, String> ids = new HashMap<>();
        Map<String, List<String>> arrays = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            // R.txt lines read "int color name <value>" or "int[] styleable Name { ... }";
            // splitting into four keeps the whole value, braces included, in the last part.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // Arrays are keyed by name alone, other entries by type/name such as color/white.
            if (p[0].equals("int[]")) arrays.put(p[2], List.of(p[3]));
            else ids.put(p[1] + "/" + p[2], p[3]);
        }
        Map<String, Map<String, TreeSet<String>>> byPkg = new TreeMap<>();
        for (Aar a : aars) {
            Path rtxt = a.dir.resolve("R.txt");
            if (a.pkg == null || !Files.exists(rtxt)) continue;
            // TreeMap and TreeSet sort packages, types and declarations, so each run writes the
            // same text; AARs sharing a package merge into one R.
            Map<String, TreeSet<String>> types = byPkg.computeIfAbsent(a.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String decl;
                if (p[0].equals("int[]")) {
                    List<String> v = arrays.get(p[2]);
                    // Each library entry takes the app's value; an entry aapt did not produce
                    // becomes 0 or an empty array, so the class still compiles.
                    decl = "public static int[] " + p[2] + " = " + (v == null ? "{}" : v.get(0)) + ";";
                } else {
                    String v = ids.get(p[1] + "/" + p[2]);
                    decl = "public static int " + p[2] + " = " + (v == null ? "0" : v) + ";";
                }
                types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(decl);
            }
        }
        Path rOut = target.resolve("generated-sources/r");
        String appPkg = "com.welrivo.smart.alban";
        for (Map.Entry<String, Map<String, TreeSet<String>>> e : byPkg.entrySet()) {
            // The app package is skipped because aapt already wrote its R, which runAapt copied.
            if (e.getKey().equals(appPkg)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static void writeTestConfig(Path manifest, Path config) throws IOException {
        Files.createDirectories(config.getParent());
        Properties p = new Properties();
        // Robolectric reads these keys from test_config.properties on the test class path; the
        // manifest is the merged one, while resources and assets point at the app's own
        // directories.
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_merged_resources", base.resolve("src/main/res").toString());
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", "com.welrivo.smart.alban");
        try (OutputStream out = Files.newOutputStream(config)) {
            p.store(out, null);
        }
    }

    // ---------- helpers ----------
    static String stamp(List<Path> mainAars, List<Path> testAars) throws Exception {
        // Hashes each input's path and, if it exists, its bytes, so a missing manifest still
        // enters by name; res and assets files are sorted so walk order cannot change the digest.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>();
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("buildtools/AndroidPrepare.java"));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            Path d = base.resolve(dir);
            if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) {
                s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
            }
        }
        for (Path p : inputs) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.exists(p)) md.update(Files.readAllBytes(p));
        }
        // The AARs enter only as their printed path lists; their bytes are not read.
        md.update((mainAars + "|" + testAars).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    static boolean isEmpty(Path dir) throws IOException {
        // True when the directory has no entry at all.
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a broken symbolic link be found and deleted; a missing path is no
        // error.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents; the walk does not follow links,
            // so the mirror's links are removed without touching the files under src.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
