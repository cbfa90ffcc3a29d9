#!/usr/bin/env python3
"""Makes the start area's placeholder binaries (solid-colour PNGs, placeholder videos).
Run from the repository root: python3 tools/make_start_content.py"""
import os, struct, zlib

def png(path, w, h, rgba):
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

R = 'src/main/res/'
A = 'src/main/assets/'
png(R + 'drawable/notification_icon.png', 24, 24, (255, 255, 255, 255))   # white status-bar icon
png(R + 'drawable/v_check.png', 48, 48, (46, 160, 67, 255))               # green push picture
png(A + 'logo/loadscreen.png', 64, 36, (34, 102, 51, 255))                 # dark green loading background
png(A + 'logo/en/logotitle.png', 128, 32, (240, 200, 60, 255))             # yellow title bar
png(A + 'logo/ru/logotitle.png', 128, 32, (240, 200, 60, 255))

def box(t, d):
    return struct.pack('>I', 8 + len(d)) + t + d

def mp4(path):
    """An ISO media file with a movie header and no tracks (0 s): a player reports an error at
    once, and the game's video error listeners go on into the game."""
    mvhd = struct.pack('>IIIII', 0, 0, 0, 1000, 0) + struct.pack('>IH', 0x00010000, 0x0100) + b'\0' * 10 \
        + struct.pack('>9I', 0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000) + b'\0' * 24 + struct.pack('>I', 1)
    data = box(b'ftyp', b'isom' + struct.pack('>I', 512) + b'isomiso2mp41') + box(b'moov', box(b'mvhd', mvhd))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

mp4(R + 'raw/intro.mp4')   # first intro video of a new game
mp4(R + 'raw/video.mp4')   # second intro video

# ---- the expansion file and the archives RunApllication unpacks on first start ----
import zipfile

def varint(n):
    out = b''
    n &= 0xffffffffffffffff
    while True:
        b = n & 0x7f
        n >>= 7
        if n:
            out += bytes([b | 0x80])
        else:
            return out + bytes([b])

def pb_int(field, n):
    return varint(field << 3) + varint(n)

def pb_bytes(field, data):
    return varint((field << 3) | 2) + varint(len(data)) + data

POLY = 0xEDB88320

def crc_patch(prefix_crc, target):
    """The 4 bytes that, appended to data whose CRC32 is prefix_crc, give CRC32 target."""
    reg = (~target) & 0xffffffff
    for _ in range(32):  # run the CRC register backwards over 32 bits
        reg = (((reg ^ POLY) << 1) | 1) & 0xffffffff if reg & 0x80000000 else (reg << 1) & 0xffffffff
    return struct.pack('<I', reg ^ ((~prefix_crc) & 0xffffffff))

def obb(path, entries, size, crc):
    """Container read by AssetsWrapper: the entries (stored, not LZ4-compressed), the index (a
    PurchaseBatch: type 1, one PurchaseItem per entry with sku = name, bonus = offset,
    bonusType = stored length, quantity = length, free = false), zero padding, and a 16-byte
    trailer of big-endian index length, index offset, header value (0) and 4 bytes that are not
    read, used here to give the file the CRC32 that Run's ExpansionFile record expects."""
    body = b''
    items = b''
    for name, data in entries:
        item = pb_bytes(1, name.encode()) + pb_int(2, len(data)) + pb_int(3, 0) + pb_int(4, 0) + pb_int(5, 0) \
            + pb_int(6, 0) + pb_bytes(7, b'') + pb_int(8, len(body)) + pb_int(9, len(data))
        items += pb_bytes(2, item)
        body += data
    index = pb_int(1, 1) + items
    offset = len(body)
    head = body + index
    pad = size - len(head) - 16
    assert pad >= 0
    trailer = struct.pack('>iii', len(index), offset, 0)
    c = zlib.crc32(head)
    zeros = b'\0' * (1 << 20)
    left = pad
    while left:
        n = min(left, len(zeros))
        c = zlib.crc32(zeros[:n], c)
        left -= n
    c = zlib.crc32(trailer, c)
    patch = crc_patch(c, crc & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(head)
        left = pad
        while left:
            n = min(left, len(zeros))
            f.write(zeros[:n])
            left -= n
        f.write(trailer + patch)

def obb_entries():
    """Files under content/obb/ go into the expansion file under their relative names."""
    out = []
    root = 'content/obb'
    for d, _, names in os.walk(root):
        for n in sorted(names):
            p = os.path.join(d, n)
            out.append((os.path.relpath(p, root).replace(os.sep, '/'), open(p, 'rb').read()))
    return sorted(out)

def png_bytes(w, h, rgba):
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')

def utf(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b

def placeholder_atlas(extra=()):
    """content/pictures.txt lines "name width height r g b" (the name may hold spaces) become solid-colour pictures: one
    texture each ("tex_<name>", a PNG entry) listed in placeholders.metx, the format
    TexturesCollection.loadTextures reads (int count; per texture UTF name, int width, int height,
    int picture count; per picture UTF name, int offset x, y, float x, y, w, h of the texture)."""
    path = 'content/pictures.txt'
    if not os.path.exists(path):
        return []
    entries, textures = [], []
    for line in open(path):
        f = line.rsplit(None, 5)
        if not f or f[0].startswith('#'):
            continue
        name, w, h = f[0], int(f[1]), int(f[2])
        rgba = tuple(int(x) for x in f[3:6]) + (255,)
        tex = 'tex_' + name
        entries.append((tex, png_bytes(w, h, rgba)))
        textures.append(utf(tex) + struct.pack('>iii', w, h, 1) + utf(name) + struct.pack('>ii', 0, 0)
                        + struct.pack('>ffff', 0.0, 0.0, 1.0, 1.0))
    for name, w, h, rgba in extra:
        tex = 'tex_' + name
        entries.append((tex, png_bytes(w, h, rgba)))
        textures.append(utf(tex) + struct.pack('>iii', w, h, 1) + utf(name) + struct.pack('>ii', 0, 0)
                        + struct.pack('>ffff', 0.0, 0.0, 1.0, 1.0))
    entries.append(('placeholders.metx', struct.pack('>i', len(textures)) + b''.join(textures)))
    return entries

# CharacterAction.actionImageName(): left-facing actions reuse the right-facing layer
ACTIONS = ['teleport'] + [a + '_' + d for a in ('walk', 'axe', 'clean', 'movebag') for d in ('upright', 'downright')] \
    + [a + '_downright' for a in ('attention', 'happy', 'idle', 'sad', 'sad2', 'stand', 'start_idle', 'finish_idle')]

def object_defs():
    """content/objects.txt names the .bin object definitions, in the format MapObject.load and
    AnimatedObject.loadFromAsset read: int id, UTF name, int hidden (0), int position x, y, int
    offset x, y, int grid width, height, int layer count, per layer UTF name + float frame rate +
    int frame count + per frame (int x, y, int, int, UTF picture name), int rect count, per rect
    int x, y, width, height. A line is the file name, then the names of its layers (none: one "idle"
    layer; "actions": the character action layers that AnimatedObjectPosition looks up by name);
    each layer is one frame showing the object's own solid-colour picture "frame_<name>.png" (in
    placeholders.metx, in a colour that no other picture has); one 1x1 tile and one 32x32 tap rect."""
    out, pics = [], []
    used = {tuple(int(x) for x in l.rsplit(None, 5)[3:6]) for l in open('content/pictures.txt') if l.strip() and not l.startswith('#')}
    rgb = lambda h: (64 + h % 160, 64 + (h >> 8) % 160, 64 + (h >> 16) % 160)
    path = 'content/objects.txt'
    if not os.path.exists(path):
        return out, pics
    for n, line in enumerate(open(path)):
        name, _, rest = line.strip().partition('.bin')  # a name may hold spaces
        if not name or name.startswith('#'):
            continue
        name, layers = name + '.bin', rest.split() or ['idle']
        layers = [x for l in layers for x in (ACTIONS if l == 'actions' else [l])]
        pic = 'frame_' + name[:-4] + '.png'
        h = zlib.crc32(name.encode())
        while rgb(h) in used:  # a colour no other picture has
            h = zlib.crc32(b'+', h)
        used.add(rgb(h))
        pics.append((pic, 32, 32, rgb(h) + (255,)))
        data = struct.pack('>i', n) + utf(name) + struct.pack('>iiiiiii', 0, 0, 0, 0, 0, 1, 1) + struct.pack('>i', len(layers)) \
            + b''.join(utf(l) + struct.pack('>fi', 1.0, 1) + struct.pack('>iiii', -16, -16, 0, 0) + utf(pic) for l in layers) \
            + struct.pack('>i', 1) + struct.pack('>iiii', -16, -16, 32, 32)
        out.append((name, data))
    return out, pics

PKG = 'com.solvadex.game'
OBB_NAME = 'main.35.%s.obb' % PKG
# Run.expansionFiles: main, version 35, 53142912 bytes, CRC32 -373691206
tmp = '/tmp/' + OBB_NAME
objects, frame_pictures = object_defs()
start_map = [('map.txt', open('content/map.txt', 'rb').read())]  # lands and start objects (VisibleMap)
obb(tmp, sorted(obb_entries() + objects + start_map + placeholder_atlas(frame_pictures)), 53142912, -373691206)
os.makedirs(A + 'db/fairydale_audio', exist_ok=True)
# RunApllication unpacks "resourses.so" into <external storage>/Android/obb/
with zipfile.ZipFile(A + 'resourses.so', 'w', zipfile.ZIP_DEFLATED, compresslevel=9) as z:
    z.writestr(zipfile.ZipInfo(PKG + '/'), b'')
    z.write(tmp, PKG + '/' + OBB_NAME)
os.remove(tmp)
# and "db/fairydale_audio/final.mp3" into the app's data directory: the databases folder
with zipfile.ZipFile(A + 'db/fairydale_audio/final.mp3', 'w', zipfile.ZIP_DEFLATED) as z:
    z.writestr(zipfile.ZipInfo('databases/'), b'')

# ---- fonts: the game's font names, as copies of Debian's fonts-dejavu-core ----
import shutil
shutil.copyfile('/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf', A + 'Candara.ttf')
shutil.copyfile('/usr/share/fonts/truetype/dejavu/DejaVuSerif-Bold.ttf', A + 'YesevaOne-Regular.ttf')
