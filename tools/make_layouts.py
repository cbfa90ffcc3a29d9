#!/usr/bin/env python3
"""Writes the window layouts (a child may give its place as id:type@x,y,w,h, or sit in one named before as id>id2:type; a window its own key=value settings after its size, a child after /) src/main/assets/interface/<file>.txt from content/windows.txt, in the
UIFactory format ("Type: [key:value],[key:value]..."; element 0 is the window, the others its
children, i_parent naming the element they sit in). Each window has only the controls the code
looks up; buttons carry their id as their word. Children without a place fill a grid that fits
their window, around the places given; each child must lie inside its parent. Run from the
repository root."""
import os

OUT = 'src/main/assets/interface/'
STYLE = {
    'UIWindow':   '[s_image:ph_panel.png]',
    'UIButton':   '[s_image:ph_button.png],[s_pressed:ph_button_pressed.png],[s_disabled:ph_button_disabled.png],[s_font_name:Candara.ttf],[i_font_size:18]',
    'UITumbler':  '[s_image:ph_button.png],[s_pressed:ph_button_pressed.png]',
    'UIText':     '[s_font_name:Candara.ttf],[i_font_size:18],[s_text_color:#3F1507]',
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
    # the grid: as many columns as fit, rows as high as the window allows, around the places given
    chains = kids.split()
    fixed = [[int(v) for v in c.split('>')[0].split('/')[0].split('@')[1].split(',')] for c in chains if '@' in c.split('>')[0]]
    free = sum(1 for c in chains if ':' in c.split('>')[0] and '@' not in c.split('>')[0])
    cols = max(1, min(COLS, (int(w) - 8) // CELL_W))
    cell_w = min(CELL_W, (int(w) - 8) // cols)
    for cell_h in range(CELL_H, 11, -1):
        cells = [(8 + i % cols * cell_w, 8 + i // cols * cell_h) for i in range(cols * ((int(h) - 8) // cell_h))]
        cells = [(cx, cy) for cx, cy in cells if not any(cx < fx + fw and fx < cx + cell_w and cy < fy + fh and fy < cy + cell_h for fx, fy, fw, fh in fixed)]
        if len(cells) >= free:
            break
    assert len(cells) >= free, '%s: its controls do not fit' % f
    for chain in chains:
        parent, psize = 0, (int(w), int(h))
        for k, item in enumerate(chain.split('>')):
            if ':' not in item:  # an element named before: the next one sits in it too
                parent, psize = placed[item]
                continue
            item, *keys = item.split('/')  # the child's own key=value settings
            cid, typ = item.split(':')
            geom = None
            if '@' in typ:
                typ, g = typ.split('@')
                geom = [int(v) for v in g.split(',')]
            if geom:
                cx, cy, cw, ch = geom
            elif k == 0:
                (cx, cy), cw, ch = cells[n], cell_w - 8, cell_h - 4
                n += 1
            else:
                cx, cy, cw, ch = 2, 2, max(psize[0] - 4, 8), max(psize[1] - 4, 8)
            assert cx >= 0 and cy >= 0 and cx + cw <= psize[0] and cy + ch <= psize[1], '%s: %s lies outside its parent' % (f, cid)
            row = '%s: [s_id:%s],[i_parent:%d],[i_x:%d],[i_y:%d],[i_width:%d],[i_height:%d]' % (typ, cid, parent, cx, cy, cw, ch)
            if STYLE.get(typ):
                row += ',' + STYLE[typ]
            if typ == 'UIButton':
                row += ',[s_text:%s]' % cid
            row += ''.join(',[%s:%s]' % tuple(k.split('=')) for k in keys)
            parent, psize = placed[cid] = len(rows), (cw, ch)
            rows.append(row)
    open(OUT + f + '.txt', 'w').write('\n'.join(rows) + '\n')
