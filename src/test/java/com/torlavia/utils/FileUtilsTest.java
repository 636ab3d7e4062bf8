package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

    @TempDir
    Path dir;

    private static InputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(Path path) throws Exception {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    @Test
    void writeAndAppend() throws Exception {
        Path file = dir.resolve("a.txt");
        assertTrue(FileUtils.writeFile(file.toString(), "甲".getBytes(StandardCharsets.UTF_8)));
        assertTrue(FileUtils.appendFile(file.toString(), "乙".getBytes(StandardCharsets.UTF_8)));
        assertEquals("甲乙", read(file));

        // 按行读写，行结束符不写回
        Path lines = dir.resolve("b.txt");
        assertTrue(FileUtils.writeFile(lines.toString(), text("一\n二"), "UTF-8"));
        assertEquals("一二", read(lines));

        Exception e = assertThrows(Exception.class,
                () -> FileUtils.writeFile(dir.resolve("no/c.txt").toString(), new byte[] {1}));
        assertEquals("文件创建失败!", e.getMessage());
    }

    @Test
    void saveDataHandlerMakesTheFolder() throws Exception {
        Path file = dir.resolve("sub").resolve("a.bin");
        FileUtils.saveDataHandler(new byte[] {7, 8}, file.toString());
        assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(file));
    }

    @Test
    void readingStreams() throws Exception {
        assertNull(FileUtils.downloadDataHandler(dir.resolve("missing").toString()));
        Path file = dir.resolve("d.txt");
        Files.write(file, "abc".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = FileUtils.downloadDataHandler(file.toString())) {
            assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), FileUtils.getByteArrayFromInputStream(in));
        }
        assertEquals(0, FileUtils.getByteArrayFromInputStream(null).length);

        DataHandler handler = new DataHandler(new FileDataSource(file.toFile()));
        assertEquals("abc", new String(FileUtils.getByteArrayFromInputStreamBaseAfisData64(handler, "info"),
                StandardCharsets.UTF_8));

        assertEquals("ab", new String(FileUtils.getByteArrayFromInputStream(text("a\nb"), "UTF-8")));
        assertNull(FileUtils.getByteArrayFromInputStream(null, "UTF-8"));
    }

    @Test
    void fileNameAndPathForEachSeparator() {
        assertArrayEquals(new String[] {"/a/b/", "x.fpt"}, FileUtils.getFileNameAndPath("C:/a/b/x", 2));
        assertArrayEquals(new String[] {"\\a\\", "x.FPT"}, FileUtils.getFileNameAndPath("C:\\a\\x.FPT", 2));
        assertArrayEquals(new String[] {"a/b/", "x.fpt"}, FileUtils.getFileNameAndPath("a/b/x", 0));
        assertArrayEquals(new String[] {"a\\", "x.fpt"}, FileUtils.getFileNameAndPath("a\\x", 0));
    }

    @Test
    void nestedFolders() throws Exception {
        assertTrue(FileUtils.checkPath(dir.resolve("p/q/r").toString()));
        assertTrue(new File(dir.toFile(), "p/q/r").isDirectory());
        File nested = new File(dir.toFile(), "m/n/o");
        FileUtils.mkDir(nested);
        assertTrue(nested.isDirectory());
    }
}
