/*
 * Reads every .class entry of the input jar, passes it through ASM's ClassRemapper with a Remapper
 * backed by MAP, and writes the rewritten bytes under the output folder at the entry's own path.
 * Entries that are not classes are skipped, so resources and the manifest are not copied. The
 * prefix table is read in order on each name lookup and is the only shared state.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: material-dialogs 0.9.x (the version whose API the app calls) is built against the old
 * support libraries. This rewrites the support-library names in its classes to their androidx
 * counterparts, which the app already uses, and writes the classes to the output folder.
 * Usage: java -cp asm.jar:asm-commons.jar scripts/Jetify.java IN.jar OUT_DIR
 */
public class Jetify {
    /**
     * Prefix pairs of internal, slash-separated names. The first matching prefix wins, so the
     * three recycler-view entries must stay above the generic android/support/v7/widget/ entry,
     * which would otherwise send them to androidx/appcompat/widget/.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"},
        {"android/support/v4/util/", "androidx/collection/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/", "androidx/core/graphics/"},
        {"android/support/v4/view/", "androidx/core/view/"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // A prefix also covers nested classes:
                    // android/support/v7/widget/RecyclerView$ViewHolder becomes
                    // androidx/recyclerview/widget/RecyclerView$ViewHolder.
                    if (name.startsWith(m[0])) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        Path out = Paths.get(args[1]);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) {
                    continue;
                }
                // readAllBytes on a ZipInputStream stops at the end of the current entry, so this
                // reads exactly one class file.
                ClassReader reader = new ClassReader(in.readAllBytes());
                // Flags 0 means frames and max stack values are written as visited rather than
                // recomputed, which holds because renaming types does not change the instructions.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Path target = out.resolve(e.getName());
                // Creates the package folders first; Files.write then replaces any existing file
                // of the same name.
                Files.createDirectories(target.getParent());
                Files.write(target, writer.toByteArray());
            }
        }
    }
}
