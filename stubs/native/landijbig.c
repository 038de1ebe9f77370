/* Stand-in for the card reader SDK's native JBIG codec (liblandijbig): JBigUtil's JNI methods, handing the work to Debian's JBIG-KIT */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <jbig.h>

/* Bytes grown by JBIG-KIT's output callback. */
struct buffer {
    unsigned char *data;
    size_t len, cap;
};

static void collect(unsigned char *start, size_t len, void *file)
{
    struct buffer *b = file;
    if (b->len + len > b->cap) {
        b->cap = (b->len + len) * 2;
        b->data = realloc(b->data, b->cap);
    }
    memcpy(b->data + b->len, start, len);
    b->len += len;
}

static unsigned long le32(const unsigned char *p)
{
    return p[0] | (p[1] << 8) | ((unsigned long) p[2] << 16) | ((unsigned long) p[3] << 24);
}

static void put16(unsigned char *p, unsigned long v)
{
    p[0] = v & 0xff;
    p[1] = (v >> 8) & 0xff;
}

static void put32(unsigned char *p, unsigned long v)
{
    put16(p, v);
    put16(p + 2, v >> 16);
}

static jbyteArray toJava(JNIEnv *env, const unsigned char *data, size_t len)
{
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) data);
    return out;
}

/*
 * In: a 1-bit BMP as JBigUtil builds it (62-byte header whose width is the row length in pixels,
 * padded to 32; rows top first, 8 pixels a byte, high bit first). Out: the rows as one JBIG
 * bi-level image entity (BIE).
 */
JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgCompress(JNIEnv *env, jclass cls, jbyteArray image)
{
    if (image == NULL || (*env)->GetArrayLength(env, image) < 62)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, image);
    unsigned char *bmp = (unsigned char *) (*env)->GetByteArrayElements(env, image, NULL);
    unsigned long offset = le32(bmp + 10), width = le32(bmp + 18), height = le32(bmp + 22);
    jbyteArray out = NULL;
    if (offset + (width + 7) / 8 * height <= (unsigned long) n) {
        unsigned char *plane = bmp + offset;
        struct buffer b = { NULL, 0, 0 };
        struct jbg_enc_state s;
        jbg_enc_init(&s, width, height, 1, &plane, collect, &b);
        jbg_enc_out(&s);
        jbg_enc_free(&s);
        out = toJava(env, b.data, b.len);
        free(b.data);
    }
    (*env)->ReleaseByteArrayElements(env, image, (jbyte *) bmp, JNI_ABORT);
    return out;
}

/*
 * In: a JBIG BIE. Out: a 1-bit BMP file (palette 0 black, 1 white; rows bottom first), its bits
 * inverted when reverse is set (a set JBIG pixel then shows black).
 */
static jbyteArray decompress(JNIEnv *env, jbyteArray compressed, int reverse)
{
    if (compressed == NULL)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, compressed);
    unsigned char *bie = (unsigned char *) (*env)->GetByteArrayElements(env, compressed, NULL);
    struct jbg_dec_state s;
    size_t used;
    jbyteArray out = NULL;
    jbg_dec_init(&s);
    int rc = jbg_dec_in(&s, bie, (size_t) n, &used);
    if (rc == JBG_EOK || rc == JBG_EOK_INTR) {
        unsigned long width = jbg_dec_getwidth(&s), height = jbg_dec_getheight(&s);
        unsigned long line = (width + 7) / 8, stride = (width + 31) / 32 * 4;
        size_t size = 62 + stride * height;
        unsigned char *file = calloc(size, 1);
        const unsigned char *plane = jbg_dec_getimage(&s, 0);
        put16(file, 0x4D42);
        put32(file + 2, size);
        put32(file + 10, 62);
        put32(file + 14, 40);
        put32(file + 18, width);
        put32(file + 22, height);
        put16(file + 26, 1);
        put16(file + 28, 1);
        put32(file + 34, stride * height);
        put32(file + 38, 2834);
        put32(file + 42, 2834);
        put32(file + 58, 0x00FFFFFF);
        for (unsigned long y = 0; y < height; y++) {
            unsigned char *row = file + 62 + (height - 1 - y) * stride;
            for (unsigned long i = 0; i < line; i++)
                row[i] = reverse ? ~plane[y * line + i] : plane[y * line + i];
        }
        out = toJava(env, file, size);
        free(file);
    }
    jbg_dec_free(&s);
    (*env)->ReleaseByteArrayElements(env, compressed, (jbyte *) bie, JNI_ABORT);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgDecompress(JNIEnv *env, jclass cls, jbyteArray compressed)
{
    return decompress(env, compressed, 0);
}

JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgDecompressReverse(JNIEnv *env, jclass cls, jbyteArray compressed)
{
    return decompress(env, compressed, 1);
}
