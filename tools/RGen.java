import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Writes one R.java per library package holding only the symbols listed in that AAR's R.txt, with the
 *  final ids from the app's full R.txt (aapt --output-text-symbols). Far smaller than aapt --extra-packages,
 *  which copies every symbol into every package.
 *  A type that the first commit already holds for a package (skip list, lines "package type", from Pins.java)
 *  is not written again; where the first commit holds the package's whole R, the other types are written as
 *  top-level R$type classes beside it.
 *  Usage: java RGen.java <full R.txt> <out dir> <skip list> <package>=<lib R.txt> ... */
public class RGen {
    public static void main(String[] a) throws IOException {
        Map<String, String> full = new HashMap<>();            // "type name" -> "int ..." / "int[] ..." line
        for (String l : Files.readAllLines(Path.of(a[0]))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) full.put(f[1] + " " + f[2], l);
        }
        Set<String> skip = new HashSet<>(Files.readAllLines(Path.of(a[2])));
        Map<String, TreeSet<String>> byPkg = new TreeMap<>();   // package -> "type name"
        for (int i = 3; i < a.length; i++) {
            String pkg = a[i].substring(0, a[i].indexOf('=')), txt = a[i].substring(a[i].indexOf('=') + 1);
            TreeSet<String> keys = byPkg.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String l : Files.readAllLines(Path.of(txt))) {
                String[] f = l.split(" ", 4);
                if (f.length == 4) keys.add(f[1] + " " + f[2]);
            }
        }
        int missing = 0;
        for (var e : byPkg.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String k : e.getValue()) {
                String l = full.get(k);
                if (l == null) { missing++; continue; }
                String[] f = l.split(" ", 4);
                StringBuilder sb = types.computeIfAbsent(f[1], t -> new StringBuilder());
                if (f[0].equals("int[]"))
                    sb.append("    public static final int[] ").append(f[2]).append(" = ").append(f[3].trim()).append(";\n");
                else
                    sb.append("    public static final int ").append(f[2]).append(" = ").append(f[3].trim()).append(";\n");
            }
            String pkg = e.getKey();
            Path dir = Path.of(a[1], pkg.replace('.', '/'));
            Files.createDirectories(dir);
            types.keySet().removeIf(t -> skip.contains(pkg + " " + t));
            if (skip.contains(pkg + " R")) {
                for (var t : types.entrySet())
                    Files.writeString(dir.resolve("R$" + t.getKey() + ".java"), "package " + pkg + ";\n\npublic final class R$" + t.getKey() + " {\n" + t.getValue() + "}\n");
                continue;
            }
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (var t : types.entrySet())
                out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            out.append("}\n");
            Files.writeString(dir.resolve("R.java"), out);
        }
        System.out.println("RGen: " + byPkg.size() + " library R classes" + (missing > 0 ? ", " + missing + " R.txt symbols not in the app (skipped)" : ""));
    }
}
