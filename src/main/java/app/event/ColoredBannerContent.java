/*
 * Compose content lambda that draws a banner: a box filled with a solid color on a rectangle shape
 * holds a row, and the row holds padded text from the banner data rendered by BannerWidgets. The
 * composer is driven by hand, emitting the two layout nodes in nesting order. Each node is set up
 * right after it is created or reused, and the nodes are closed innermost first. The color and the
 * data are fixed at construction and read on each invocation.
 */
package app.event;

import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import composeutil.ComposeUiNodes;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Applier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;


import common.AppGlobals;

import androidx.compose.ui.ComposedModifierKt;

import kotlin.Unit;

import widgets.BannerWidgets;

public final class ColoredBannerContent implements Function2 {
    /**
     * Supplies the text shown inside the row; only its text field is read.
     */
    public final BannerData content;
    /**
     * Background fill passed to the outer box's background modifier.
     */
    public final long color;

    public ColoredBannerContent(long color, BannerData content) {
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        Composer composer = (Composer) composerArgument;
        int changed = ((Number) changedArgument).intValue();
        ComposerImpl impl;
        // When the changed flags report no change and the composer allows skipping, the whole
        // group is skipped and the previous output is kept.
        if ((changed & 11) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            Shape shape = RectangleShapeKt.getRectangleShape();
            long color = this.color;
            Modifier backgroundModifier = composeutil.Modifiers.background(modifier, color, shape);

            // Outer box filled with the background color
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The key hash and composition locals are captured before the node starts, so they
            // describe this position in the composition.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int hash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);

            Function0 constructor = ComposeUiNodes.Constructor;
            if (!(composerImpl.getApplier() instanceof Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }

            // On first composition (inserting) a fresh node is built with the shared constructor;
            // on recomposition the existing node is reused. The updaters below act on that current
            // node, so they must follow this choice.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy;
            helpers.ViewCalls.updaterSet(composer, measurePolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNodes.SetResolvedCompositionLocals;
            helpers.ViewCalls.updaterSet(composer, localMap, setLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNodes.SetCompositeKeyHash;
            // The key hash is written only on insert or when the remembered hash differs from the
            // current one, so unchanged recompositions skip the update.
            if (composerImpl.getInserting() || !AppGlobals.areEqual(composerImpl.rememberedValue(), hash)) {
                helpers.OutlinedCalls.applyKeyHash(hash, composerImpl, hash, setCompositeKeyHash);
            }
            Function2 setMaterializer = ComposeUiNodes.SetModifier;
            // The materialized background modifier is applied last, after measure policy, locals
            // and key hash.
            helpers.ViewCalls.updaterSet(composer, materialized, setMaterializer);

            // Inner row holding the padded text
            Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();

            // The row places children from the start edge and centers them vertically.
            MeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 48);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            // The row materializes the plain Modifier, so only the outer box carries the
            // background.
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();

            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            helpers.ViewCalls.updaterSet(composer, rowMeasure, setMeasurePolicy);
            helpers.ViewCalls.updaterSet(composer, rowLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !AppGlobals.areEqual(composerImpl.rememberedValue(), rowHash)) {
                helpers.OutlinedCalls.applyKeyHash(rowHash, composerImpl, rowHash, setCompositeKeyHash);
            }

            helpers.ViewCalls.updaterSet(composer, rowMaterialized, setMaterializer);
            // 16 units of padding surround the text inside the row.
            Modifier padding = composeutil.Modifiers.padding(modifier, 16);
            BannerData content = this.content;
            BannerWidgets.render(padding, null, null, content.text, composer, 6, 6);

            // The first endNode closes the row and the second closes the box, mirroring the two
            // startReusableNode calls in reverse.
            composerImpl.endNode();
            composerImpl.endNode();
        }

        // Unit is returned because Function2 requires a result.
        return Unit.INSTANCE;
    }
}
