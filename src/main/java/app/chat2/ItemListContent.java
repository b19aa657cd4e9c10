/*
 * Per-index item content that draws one CollectionDto for each index, using one of two layouts
 * fixed by the constructor. Kind 0 draws a CollectionToggleRow: its checked state comes from
 * ChatUiState.selectedCollectionIds, and its callback sends the collection id to the handler. Kind
 * 1 draws a full-width clickable row with a title, an optional description, an arrow icon and a
 * divider, and its callback sends the whole collection. The shared state field holds the
 * ChatUiState or the AppColors to match. Both kinds compute the dirty flags the same way and build
 * a new ActionCallback only when a composer.f check returns true or composer.L() returns the empty
 * marker.
 */
package app.chat2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import o2.d2_2;

import u0.c4_2;
import u0.d4_2;
import u0.q0;
import u0.t3_2;

import v1.l0_2;

import x0.j1_2;
import x0.m2_2;

import y.f1_2;
import y.g1_2;
import y.k1_2;
import y.t0_2;

import z2.m0_2;

import components.ComposeSupport;

import data.dto.CollectionDto;

import app.theme.AppColors;
import app.theme.AppColorsKt;

public final class ItemListContent implements e8.g_2 {
    public final int kind;
    public final List items;
    public final Function1 handler;
    /**
     * Holds a ChatUiState for kind 0 and an AppColors for kind 1; invoke casts it according to
     * kind, so a mismatched pair throws ClassCastException.
     */
    public final Object state;

    /**
     * Kind 1 constructor: onOpen receives the whole CollectionDto when a row is clicked.
     */
    public ItemListContent(Function1 onOpen, AppColors colors, List collections) {
        this.kind = 1;
        this.items = collections;
        this.handler = onOpen;
        this.state = colors;
    }

    @Override
    public final Object i(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        x0.c_2 empty = x0.j_2.a;
        switch (this.kind) {
            case 0: {
                a0.c_2 itemScope = (a0.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                x0.f0_2 composer = (x0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                // When bits 1 and 2 of changed (mask 6) are clear, the item scope check adds 4 or
                // 2. When the bits of mask 0x30 are clear, the index check adds 32 or 16. For
                // example, changed 0 with both checks true gives dirty 36.
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(itemScope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // The first argument is bit 0 of dirty, and the second is false only when dirty &
                // 0x93 equals 146. Dirty 36 gives 36 & 0x93 = 0, so the row is drawn. Changed 128
                // with both checks false gives 128|2|16 = 146, so only composer.R() runs.
                if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
                    // items.get(index) throws IndexOutOfBoundsException for an index outside the
                    // list, under the List contract.
                    CollectionDto collection = (CollectionDto) this.items.get(index);
                    composer.W(638114444);
                    // Membership is tested by collection.id, so two collections that share an id
                    // show the same checked state.
                    boolean selected = ((ChatUiState) this.state).selectedCollectionIds.contains(collection.id);
                    // The non-short-circuit | makes both composer.f calls run every time, even
                    // when the first one returns true.
                    boolean invalid = composer.f(this.handler) | composer.f(collection);
                    Object onSelect = composer.L();
                    // A new ActionCallback is created and passed to composer.g0 when either check
                    // returned true or composer.L() returned the empty marker; otherwise the
                    // object from composer.L() is reused.
                    if (invalid || onSelect == empty) {
                        // ActionCallback kind 0 passes collection.getId() to the handler.
                        onSelect = new ActionCallback(this.handler, collection, 0);
                        composer.g0(onSelect);
                    }
                    ComposeSupport.CollectionToggleRow(collection, selected, (Function0) onSelect, composer, 0);
                    // Matches the composer.W(638114444) call above, before the branch returns.
                    composer.p(false);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                a0.c_2 itemScope = (a0.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                x0.f0_2 composer = (x0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                AppColors colors = (AppColors) this.state;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(itemScope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // The dirty calculation is the same as in kind 0; here the two arguments of
                // composer.O are split into locals.
                boolean shouldCompose = (dirty & 0x93) != 146;
                int force = dirty & 1;
                d2_2 applier = composer.a;
                if (composer.O(force, shouldCompose)) {
                    CollectionDto collection = (CollectionDto) this.items.get(index);
                    composer.W(1804142684);
                    o1.l_2 modifier = o1.l_2.a;
                    o1.o_2 fillWidth = k1_2.b(modifier, 1.0F);
                    boolean invalid = composer.f(this.handler) | composer.f(collection);
                    Object onClick = composer.L();
                    if (invalid || onClick == empty) {
                        // ActionCallback kind 1 passes the CollectionDto itself to the handler.
                        onClick = new ActionCallback(this.handler, collection, 1);
                        composer.g0(onClick);
                    }
                    // Clickable row: title and optional description, followed by a trailing arrow icon.
                    o1.o_2 rowModifier = y.b_2.s(s.n_2.i(fillWidth, false, null, (Function0) onClick, 15), 16, 14);
                    o1.f verticalAlignment = o1.b_2.o;
                    g1_2 rowPolicy = f1_2.a(y.h.a, verticalAlignment, composer, 48);
                    // Row node setup runs in this order: composer.Z; then composer.k(nodeFactory)
                    // when composer.S is true, or composer.j0 otherwise; then the policy, locals,
                    // key hash and modifier through the o2.f setters. The column below repeats the
                    // same sequence with its own values and reuses the same setter objects.
                    int rowKeyHash = Long.hashCode(composer.T);
                    j1_2 rowLocalMap = composer.l();
                    o1.o_2 rowMaterialized = o1.a_2.c(rowModifier, composer);
                    o2.g_2.a.getClass();
                    o2.e_2 nodeFactory = o2.f.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    o2.d_2 setPolicy = o2.f.f;
                    x0.p_2.B(setPolicy, rowPolicy, composer);
                    o2.d_2 setLocals = o2.f.e;
                    x0.p_2.B(setLocals, rowLocalMap, composer);
                    o2.d_2 setHash = o2.f.g;
                    x0.p_2.B(setHash, rowKeyHash, composer);
                    o2.c_2 keyHashUpdate = o2.f.h;
                    x0.p_2.x(composer, keyHashUpdate);
                    o2.d_2 setModifier = o2.f.d;
                    x0.p_2.B(setModifier, rowMaterialized, composer);
                    // The guard tests the same literal weight that is passed to t0_2 next. With
                    // 1.0F it never fires, and the two values must stay equal if the weight
                    // changes.
                    if (!(1.0F > 0.0)) {
                        z.a_2.a("invalid weight; must be greater than zero");
                    }
                    t0_2 weight = new t0_2(1.0F, true);
                    y.r_2 columnPolicy = y.q_2.a(y.h.c, o1.b_2.q, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.T);
                    j1_2 columnLocalMap = composer.l();
                    o1.o_2 columnMaterialized = o1.a_2.c(weight, composer);
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    x0.p_2.B(setPolicy, columnPolicy, composer);
                    x0.p_2.B(setLocals, columnLocalMap, composer);
                    x0.p_2.B(setHash, columnKeyHash, composer);
                    x0.p_2.x(composer, keyHashUpdate);
                    x0.p_2.B(setModifier, columnMaterialized, composer);
                    // The title and description calls differ in colour (textColor versus
                    // secondaryTextColor), in the typography field they read (j versus l) and in
                    // the ninth argument (1 versus 2).
                    String title = collection.title;
                    m2_2 typographyLocal = d4_2.a;
                    m0_2 titleStyle = ((c4_2) composer.j(typographyLocal)).j;
                    t3_2.b(title, null, colors.textColor, 0L, 0L, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586);
                    String description = collection.description;
                    // A null description, or one for which m8.h.m0 returns true, is set to null,
                    // and no description text is drawn for it.
                    if (description == null || m8.h.m0(description)) {
                        description = null;
                    }
                    // The two branches open with different keys, -285262213 and -285262212, and
                    // each one closes with composer.p(false) before they rejoin.
                    if (description == null) {
                        composer.W(-285262213);
                        composer.p(false);
                    } else {
                        composer.W(-285262212);
                        m0_2 descriptionStyle = ((c4_2) composer.j(typographyLocal)).l;
                        t3_2.b(description, null, AppColorsKt.secondaryTextColor(colors), 0L, 0L, 0L, 2, false, 2, 0, descriptionStyle, composer, 0, 24960, 110586);
                        composer.p(false);
                    }
                    // This p(true) follows the column's children. The next p(true) comes after the
                    // icon, so the closing calls run in the reverse order of the row and column
                    // setup.
                    composer.p(true);
                    // Arrow icon, built once and cached.
                    b2.g_2 arrowIcon = n1.p_2.a_3;
                    // The first time the icon is built it is stored in the static field
                    // n1.p_2.a_3; later calls from any row reuse that same instance.
                    if (arrowIcon == null) {
                        b2.f builder = new b2.f("AutoMirrored.Outlined.KeyboardArrowRight", 24.0F, 24.0F, 24.0F, 24.0F,
                                0L, 0, true, 96);
                        int fillType = b2.j0_2.a;
                        l0_2 fill = new l0_2(v1.s_2.b_3);
                        ArrayList path = new ArrayList<>(32);
                        path.add(new b2.o_2(8.59F, 16.59F));
                        path.add(new b2.n_2(13.17F, 12.0F));
                        path.add(new b2.n_2(8.59F, 7.41F));
                        path.add(new b2.n_2(10.0F, 6.0F));
                        path.add(new b2.v_2(6.0F, 6.0F));
                        path.add(new b2.v_2(-6.0F, 6.0F));
                        path.add(new b2.v_2(-1.41F, -1.41F));
                        path.add(b2.k_2.c);
                        b2.f.a(builder, path, fill);
                        arrowIcon = builder.b();
                        n1.p_2.a_3 = arrowIcon;
                    }
                    long tint = AppColorsKt.secondaryTextColor(colors);
                    // The icon is drawn with k1_2.g(modifier, 18), the secondary text colour as
                    // tint, and flags 432.
                    q0.b(arrowIcon, null, k1_2.g(modifier, 18), tint, composer, 432, 0);
                    composer.p(true);
                    // Divider below the row.
                    y.b_2.e(s.n_2.d(k1_2.c(k1_2.b(modifier, 1.0F), 1), colors.dividerColor, v1.y_2.b), composer);
                    // Closes the composer.W(1804142684) call made after the item lookup.
                    composer.p(false);
                } else {
                    // When composer.O returns false, nothing is drawn and only composer.R() runs;
                    // the kind 0 branch does the same.
                    composer.R();
                }
                return unit;
            }
        }
    }

    /**
     * Kind 0 constructor: onToggle receives the collection id, and uiState supplies the set of
     * selected ids.
     */
    public ItemListContent(List collections, ChatUiState uiState, Function1 onToggle) {
        this.kind = 0;
        this.items = collections;
        this.state = uiState;
        this.handler = onToggle;
    }
}
