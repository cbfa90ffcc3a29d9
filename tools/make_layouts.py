#!/usr/bin/env python3
"""Writes the window layouts (a child may give its place as id:type@x,y,w,h, or sit in one named before as id>id2:type; a window its own key=value settings after its size) src/main/assets/interface/<file>.txt from content/windows.txt, in the
UIFactory format ("Type: [key:value],[key:value]..."; element 0 is the window, the others its
children, i_parent naming the element they sit in). Each window has only the controls the code
looks up; buttons carry their id as their word. Run from the repository root."""
import os

OUT = 'src/main/assets/interface/'
STYLE = {
    'UIWindow':   '[s_image:ph_panel.png]',
    'UIButton':   '[s_image:ph_button.png],[s_pressed:ph_button_pressed.png],[s_disabled:ph_button_disabled.png],[s_font_name:Candara.ttf],[i_font_size:18]',
    'UITumbler':  '[s_image:ph_button.png],[s_pressed:ph_button_pressed.png]',
    'UIText':     '[s_font_name:Candara.ttf],[i_font_size:18]',
    'UIImage':    '[s_image:ph_image.png]',
    'UIProgress': '[s_image:ph_progress.png],[s_fillimage:ph_progress_fill.png]',
}
CELL_W, CELL_H, COLS = 140, 36, 4

def name_of(f):
    return ''.join(p.capitalize() for p in f.split('_'))

os.makedirs(OUT, exist_ok=True)
for line in open('content/windows.txt'):
    if not line.strip() or line.startswith('#'):
        continue
    head, _, kids = line.partition(':')
    f, root, x, y, w, h, *more = head.split()  # more: the window's own key=value settings
    rows = ['%s: [s_id:%s],[i_x:%s],[i_y:%s],[i_width:%s],[i_height:%s],[s_image:ph_window.png]' % (root, name_of(f), x, y, w, h)
            + ''.join(',[%s:%s]' % tuple(m.split('=')) for m in more)]
    n, placed = 0, {}
    for chain in kids.split():
        parent = 0
        for k, item in enumerate(chain.split('>')):
            if ':' not in item:  # an element named before: the next one sits in it too
                parent, (cw, ch) = placed[item]
                continue
            cid, typ = item.split(':')
            geom = None
            if '@' in typ:
                typ, g = typ.split('@')
                geom = [int(v) for v in g.split(',')]
            if geom:
                cx, cy, cw, ch = geom
            elif k == 0:
                cx, cy, cw, ch = 8 + (n % COLS) * CELL_W, 8 + (n // COLS) * CELL_H, CELL_W - 8, CELL_H - 4
                n += 1
            else:
                cx, cy, cw, ch = 2, 2, max(cw - 4, 8), max(ch - 4, 8)
            row = '%s: [s_id:%s],[i_parent:%d],[i_x:%d],[i_y:%d],[i_width:%d],[i_height:%d]' % (typ, cid, parent, cx, cy, cw, ch)
            if STYLE.get(typ):
                row += ',' + STYLE[typ]
            if typ == 'UIButton':
                row += ',[s_text:%s]' % cid
            parent = placed[cid] = len(rows), (cw, ch)
            parent = parent[0]
            rows.append(row)
    open(OUT + f + '.txt', 'w').write('\n'.join(rows) + '\n')
