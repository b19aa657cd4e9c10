/*
 * Renders one lazy-list item as a composable lambda and picks one of two layouts from the mode
 * fixed at construction. Mode 0 looks up a DocumentSummary by index and passes it to
 * ChatMessageViews.ChatMessageItem, with callback cast to Function1. Any other mode looks up a
 * DocumentDto and, styled by the ChatTheme held in callback, emits a row holding a title and a
 * dot-separated detail line, followed by a divider. Both branches first fold the change state of
 * the item scope and the index into the flags. They skip the whole body when the composer allows
 * it.
 */
package app.chat2;

import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import collections.Joiner;
import kotlin.Unit;
import data.dto.DocumentDto;
import data.dto.DocumentSummary;
import androidx.compose.foundation.BackgroundKt;
import java.util.Arrays;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import layout.LayoutHelpers;
import layout.LayoutModifiers;
import layout.MeasurePolicies;
import androidx.compose.ui.layout.MeasurePolicy;
import lists.InfoList;
import material.LocalTypographyKt;
import material.TextComponents;
import androidx.compose.material3.Typography;
import androidx.compose.ui.node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetters;
import androidx.compose.runtime.Composer;
import runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import shapes.RectangleShapes;
import strings.TextUtils;
import theme.ChatTheme;
import theme.ThemeColors;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import ui.ModifierUtils;
import util.ListUtils;

public final class DocumentItemContent implements Function4 {
    /**
     * Selects the branch in invoke: 0 for summary items and any other value for document rows. It
     * also decides how callback and the list elements are cast.
     */
    public final int mode;
    /**
     * Indexed by the index argument. Mode 0 expects DocumentSummary elements and other modes
     * expect DocumentDto, so an element of the wrong type fails with ClassCastException.
     */
    public final List items;
    /**
     * Holds a Function1 in mode 0 and a ChatTheme in any other mode; invoke casts it to match.
     */
    public final Object callback;

    public DocumentItemContent(List list, Object callback, int mode) {
        this.mode = mode;
        this.items = list;
        this.callback = callback;
    }

    /**
     * Arguments arrive as item scope, item index, Composer and an int of change flags, in that
     * order. The result is Unit after the item is emitted or skipped.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {

        switch (mode) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) first;
                int index = ((Number) second).intValue();
                Composer composer = (Composer) third;
                int flags = ((Number) fourth).intValue();
                // Bits 2 and 4 describe the item scope. When the caller left both clear, the
                // composer is asked and sets 4 if the scope changed or 2 if not. Bits 16 and 32 do
                // the same for the index below.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.changedInt(index) ? 32 : 16;
                }
                // The second argument is false only when flags masked with 147 equal exactly 146,
                // that is bits 2, 16 and 128 set and bits 1, 4 and 32 clear. So flags 146 allows a
                // skip, while 147 or a changed index (32) makes the body run. skipCurrentGroup
                // keeps what was emitted before.
                if (composer.shouldCompose(flags & 1, (flags & 147) != 146)) {
                    // index must lie within items; otherwise get throws IndexOutOfBoundsException.
                    DocumentSummary documentSummary = (DocumentSummary) items.get(index);
                    // Every startGroup here must be matched by an endGroup before invoke returns,
                    // or the composer's group structure breaks.
                    composer.startGroup(-256952166);
                    ChatMessageViews.ChatMessageItem(documentSummary, (Function1) callback, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope itemScope2 = (LazyItemScope) first;
                int index2 = ((Number) second).intValue();
                Composer composer2 = (Composer) third;
                int flags2 = ((Number) fourth).intValue();
                // In this mode callback is the theme. Its textColor, surface and derived caption
                // color style the row.
                ChatTheme theme = (ChatTheme) callback;
                if ((flags2 & 6) == 0) {
                    flags2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((flags2 & 48) == 0) {
                    flags2 |= composer2.changedInt(index2) ? 32 : 16;
                }
                // Same skip test as mode 0: the body runs unless the masked flags equal 146.
                if (composer2.shouldCompose(flags2 & 1, (flags2 & 147) != 146)) {
                    DocumentDto documentDto = (DocumentDto) items.get(index2);
                    composer2.startGroup(-2135750127);
                    Modifier modifier = Modifier.Companion;
                    Modifier paddedModifier = LayoutHelpers.sized(LayoutModifiers.weight(modifier, 1.0f), 16, 13);
                    MeasurePolicy measurePolicy = MeasurePolicies.rowMeasure(Arrangement.Start, Alignment.CenterVertically, composer2, 0);
                    // The key hash, composition locals and materialized modifier are gathered
                    // before startNode so the setters that follow can write them into the node.
                    int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                    Modifier materializedModifier = ModifierUtils.materialize(paddedModifier, composer2);
                    // Emit the layout node that holds the title and details
                    ComposeUiNode.Companion.getClass();
                    NodeFactory constructor = NodeSetters.Constructor;
                    composer2.startNode();
                    // On first composition a new node is built from the factory. On recomposition
                    // the existing node is reused and the setters below update it.
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    ComposerKt.set(NodeSetters.SetMeasurePolicy, measurePolicy, composer2);
                    ComposerKt.set(NodeSetters.SetCompositionLocalMap, currentCompositionLocalMap, composer2);
                    Integer keyHash = compositeKeyHash;
                    ComposerKt.set(NodeSetters.SetCompositeKeyHash, keyHash, composer2);
                    ComposerKt.reconcile(composer2, NodeSetters.ReconcileNode);
                    ComposerKt.set(NodeSetters.SetModifier, materializedModifier, composer2);
                    // Title falls back to the file names, then to "Untitled"
                    String title = documentDto.title;
                    // A null or blank value counts as missing, and the same test is then applied
                    // to fileName and then filename. For example, title "  ", fileName null and
                    // filename "a.pdf" yield "a.pdf".
                    String displayTitle = title != null && !TextUtils.isBlank(title) ? title : null;
                    if (displayTitle == null) {
                        String fileName = documentDto.fileName;
                        String displayFileName = fileName != null && !TextUtils.isBlank(fileName) ? fileName : null;
                        if (displayFileName == null) {
                            String filename = documentDto.filename;
                            String str = filename != null && !TextUtils.isBlank(filename) ? filename : null;
                            displayTitle = str == null ? "Untitled" : str;
                        } else {
                            displayTitle = displayFileName;
                        }
                    }
                    // The title uses the theme's text color and the title style from the
                    // Typography read out of the composition local.
                    TextComponents.Text(displayTitle, null, theme.textColor, 0L, 0L, 0L, 2, false, 2, 0, ((Typography) composer2.consume(LocalTypographyKt.LocalTypography)).title, composer2, 0, 24960, 110586);
                    // Detail parts are added in a fixed order: page count, size, then processing
                    // state.
                    InfoList details = new InfoList(10);
                    Number pageCount = documentDto.pageCount;
                    if (pageCount != null) {
                        // Zero or negative page counts are dropped, so 0 adds nothing while 12
                        // adds "12 pages".
                        if (pageCount.intValue() <= 0) {
                            pageCount = null;
                        }
                        if (pageCount != null) {
                            details.add(pageCount.intValue() + " pages");
                        }
                    }
                    Number fileSize = documentDto.fileSize;
                    if (fileSize != null) {
                        if (fileSize.longValue() <= 0) {
                            fileSize = null;
                        }
                        if (fileSize != null) {
                            long bytes = fileSize.longValue();
                            // Sizes use binary thresholds of 2^30 and 2^20. For example, 1,572,864
                            // bytes is 1.5 MB, printed with no decimals as "2 MB"; 3,221,225,472
                            // gives "3.0 GB"; 500 gives "0 KB", since sizes under 1 KB still use
                            // KB. String.format uses the default locale, so the decimal separator
                            // can vary.
                            details.add(bytes >= 1073741824 ? String.format("%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1.073741824E9d)}, 1)) : bytes >= 1048576 ? String.format("%.0f MB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1.048576E6d)}, 1)) : String.format("%.0f KB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1024.0d)}, 1)));
                        }
                    }
                    String processingStatus = documentDto.processingStatus;
                    if (processingStatus != null) {
                        // A blank status, or "completed" in any letter case, hides the whole
                        // status part, including its progress.
                        if (TextUtils.isBlank(processingStatus) || processingStatus.equalsIgnoreCase("completed")) {
                            processingStatus = null;
                        }
                        if (processingStatus != null) {
                            Double jobProgress = documentDto.jobProgress;
                            if (jobProgress != null) {
                                double progress = jobProgress.doubleValue();
                                // Progress shows only when strictly between 0 and 100, truncated
                                // to an int. For example, status "indexing" with 42.7 gives
                                // "indexing 42%", while 100.0 leaves just "indexing".
                                if (progress <= 0.0d || progress >= 100.0d) {
                                    jobProgress = null;
                                }
                            } else {
                                jobProgress = null;
                            }
                            details.add(jobProgress != null ? processingStatus + " " + ((int) jobProgress.doubleValue()) + "%" : processingStatus);
                        }
                    }

                    // The caption is built from the compacted list, and an empty result leaves out
                    // the caption Text.
                    InfoList compactDetails = ListUtils.compact(details);
                    if (!compactDetails.isEmpty()) {
                        // Each branch opens its own keyed group, including the empty else branch,
                        // so the start and end calls stay paired whichever branch runs.
                        composer2.startGroup(1505727705);
                        // Parts are joined with a spaced middle dot, for example "12 pages · 2
                        // MB", in a color derived from the theme.
                        TextComponents.Text(Joiner.joinToString(compactDetails, " \u00b7 ", null, null, null, 62), null, ThemeColors.colorFor(theme), 0L, 0L, 0L, 0, false, 0, 0, ((Typography) composer2.consume(LocalTypographyKt.LocalTypography)).caption, composer2, 0, 0, 131066);
                        composer2.endGroup(false);
                    } else {
                        composer2.startGroup(1505939683);
                        composer2.endGroup(false);
                    }
                    // endGroup(true) closes the node opened by startNode, so the title and caption
                    // Texts emitted in between become its children.
                    composer2.endGroup(true);
                    // Thin divider below the item
                    LayoutHelpers.box(BackgroundKt.background(LayoutModifiers.padding(LayoutModifiers.weight(modifier, 1.0f), 1), theme.surface, RectangleShapes.RectangleShape), composer2);
                    // Closes the group opened with key -2135750127.
                    composer2.endGroup(false);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
