import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** The first commit holds resource classes with fixed numbers (com/alnobex/nuai/R.java, R$layout.java and
 *  library R files under com/kongzue, com/chad, ...). Their values are compiled into the code, so aapt must
 *  give each resource the same number: this writes public.xml pinning every such resource that the merged
 *  res defines, ids.xml declaring every pinned id and every @+id, and the list of first-commit R classes
 *  (package.type) that RGen must not write again.
 *  Usage: java Pins.java <source dir> <out res dir> <skip list> <res dir>... */
public class Pins {
    public static void main(String[] a) throws IOException {
        Pattern field = Pattern.compile("(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;"), nested = Pattern.compile("class (\\w+)\\s*\\{");
        Map<String, Integer> pins = new TreeMap<>();           // "type/name" -> id
        Set<String> classes = new TreeSet<>();                  // "package type"
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(Path.of(a[0]))) {
            rFiles = s.filter(p -> p.getFileName().toString().matches("R(\\$\\w+)?\\.java")).collect(Collectors.toList());
        }
        for (Path p : rFiles) {
            String src = Files.readString(p), base = p.getFileName().toString().replace(".java", "");
            Matcher pm = Pattern.compile("package ([\\w.]+);").matcher(src);
            if (!pm.find()) continue;
            String pkg = pm.group(1), type = base.contains("$") ? base.substring(2) : null;
            if (type == null) classes.add(pkg + " R");
            // walk the text in order: a nested class header switches the type
            Matcher m = Pattern.compile(nested.pattern() + "|" + field.pattern()).matcher(src);
            while (m.find()) {
                if (m.group(1) != null) { if (!m.group(1).equals("R")) { type = m.group(1); classes.add(pkg + " " + type); } }
                else if (type != null) pins.put(type + "/" + m.group(2), (int) Long.parseLong(m.group(3).replace("0x", ""), m.group(3).startsWith("0x") ? 16 : 10));
            }
            if (base.contains("$")) classes.add(pkg + " " + type);
        }
        Set<String> defined = new HashSet<>(), newIds = new TreeSet<>();
        Pattern valueName = Pattern.compile("<(string-array|integer-array|string|dimen|color|style|bool|integer|array|plurals|attr|item type=\"(\\w+)\")[^>]*?name=\"([^\"]+)\"");
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (int i = 3; i < a.length; i++) {
            Path res = Path.of(a[i]);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0], name = f.getFileName().toString();
                    if (!type.equals("values")) defined.add(type + "/" + name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
                    if (!name.endsWith(".xml")) continue;
                    String x = Files.readString(f);
                    if (type.equals("values")) {
                        Matcher m = valueName.matcher(x);
                        while (m.find()) {
                            String t = m.group(2) != null ? m.group(2) : m.group(1).replace("string-array", "array").replace("integer-array", "array");
                            defined.add(t + "/" + m.group(3));
                        }
                    }
                    Matcher m = plusId.matcher(x);
                    while (m.find()) newIds.add(m.group(1));
                }
            }
        }
        Path out = Path.of(a[1], "values");
        Files.createDirectories(out);
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
        for (var e : pins.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
            if (type.equals("id")) newIds.add(name);
            else if (!defined.contains(e.getKey())) continue;
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, e.getValue()));
        }
        for (String id : newIds) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(out.resolve("ids.xml"), ids.append("</resources>\n"));
        Files.write(Path.of(a[2]), classes);
        System.out.println("Pins: " + pins.size() + " fixed numbers in " + rFiles.size() + " files, " + (pub.toString().split("\n").length - 2) + " pinned");
    }
}
