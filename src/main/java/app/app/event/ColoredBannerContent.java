package app.event;

import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.i_2;
import androidx.compose.ui.node.j_2;
import androidx.compose.ui.node.k_2;

import shapes.OutlineShape;
import shapes.Shapes;

import composition.ComposerApi;
import composition.ComposerState;
import composition.LocalValueMap;
import composition.NodeApplier;

import ui.Alignments;
import ui.EmptyModifier;
import ui.ModifierChain;
import ui.VerticalAlignment;

import layout.Arrangements;
import layout.BoxLayout;
import layout.HorizontalArrangement;
import layout.RowLayout;
import layout.RowMeasurePolicy;

import functions.ContentLambda;

import globals.AppGlobals;

import materialize.ModifierMaterializer;

import results.UnitResult;

import widgets.BannerWidgets;

/**
 * Composable content that places content.text, padded by 16, in a row inside a box built from
 * color and a rectangle shape.
 */
public final class ColoredBannerContent implements ContentLambda {
    public final BannerData content;
    public final long color;

    public ColoredBannerContent(long color, BannerData content) {
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composable, Object arg2) {
        ComposerApi composer = (ComposerApi) composable;
        int i = ((Number) arg2).intValue();
        ComposerState impl;
        // Masking the change flags with 11 gives 2 only when no argument changed; the body is
        // skipped only then and while the composer is skipping.
        if ((i & 11) == 2 && (impl = (ComposerState) composer).isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            OutlineShape horizontal = Shapes.RECTANGLE;
            long color = this.color;
            ModifierChain backgroundModifier = androidx.compose.foundation.a_2.d(modifier, color, horizontal);

            // Outer box filled with the background color
            m0_2 measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false);
            ComposerState impl2 = (ComposerState) composer;
            int hash = impl2.keyHash;
            LocalValueMap localMap = impl2.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composer, backgroundModifier);

            j_2 constructor = k_2.b;
            // The applier must be a NodeApplier; otherwise this branch throws before any node is
            // started.
            if (!(impl2.applier instanceof NodeApplier)) {
                androidx.camera.core.e_2.V();
                throw null;
            }

            impl2.startReusableNode();
            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (impl2.inserting) {
                impl2.createNode(constructor);
            } else {
                impl2.useNode();
            }

            i_2 setMeasurePolicy = k_2.f;
            androidx.camera.core.impl.utils.executor.f_2.G0(composer, measurePolicy, setMeasurePolicy);
            i_2 setLocalMap = k_2.e;
            androidx.camera.core.impl.utils.executor.f_2.G0(composer, localMap, setLocalMap);
            i_2 setCompositeKeyHash = k_2.g;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (impl2.inserting || !AppGlobals.isEqual(impl2.rememberedValue(), hash)) {
                android.support.v4.media.session.a_2.t(hash, impl2, hash, setCompositeKeyHash);
            }
            i_2 setMaterializer = k_2.d;
            androidx.camera.core.impl.utils.executor.f_2.G0(composer, materialized, setMaterializer);

            // Inner row holding the padded text
            VerticalAlignment vertical = Alignments.CENTER_VERTICALLY;
            HorizontalArrangement arrangement = Arrangements.START;

            RowMeasurePolicy rowMeasure = RowLayout.measurePolicy(vertical, composer, 48);
            int hash2 = impl2.keyHash;
            LocalValueMap localMap2 = impl2.currentLocalMap();
            ModifierChain materialized2 = ModifierMaterializer.materialize(composer, modifier);
            if (!(impl2.applier instanceof NodeApplier)) {
                androidx.camera.core.e_2.V();
                throw null;
            }
            impl2.startReusableNode();

            if (impl2.inserting) {
                impl2.createNode(constructor);
            } else {
                impl2.useNode();
            }

            // The row reuses the box's node setters, in the same order as above.
            androidx.camera.core.impl.utils.executor.f_2.G0(composer, rowMeasure, setMeasurePolicy);
            androidx.camera.core.impl.utils.executor.f_2.G0(composer, localMap2, setLocalMap);
            if (impl2.inserting || !AppGlobals.isEqual(impl2.rememberedValue(), hash2)) {
                android.support.v4.media.session.a_2.t(hash2, impl2, hash2, setCompositeKeyHash);
            }

            androidx.camera.core.impl.utils.executor.f_2.G0(composer, materialized2, setMaterializer);
            ModifierChain padding = androidx.compose.foundation.layout.a_2.k(modifier, 16);
            BannerData content = this.content;
            BannerWidgets.render(padding, null, null, content.text, composer, 6, 6);

            // Two ends close the row and then the box, one per startReusableNode call.
            impl2.end(true);
            impl2.end(true);
        }

        // Returned both when the body runs and when it is skipped.
        return UnitResult.INSTANCE;
    }
}
