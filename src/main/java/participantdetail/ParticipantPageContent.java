/*
 * Holds two unrelated bodies behind one Function3, chosen by kind. Kinds 0 to 2 are built with a
 * color and a ParticipantStatus, and all three draw the same badge icon: a box of size 18 clipped
 * to rounded corners, filled with the color, padded by 3, with the status icon in white. Kind 3 is
 * built with a TrackingMapFragment and a participant id; it receives a ViewPager2 and moves it to
 * that participant's page in the fragment's adapter list. The value and target fields change
 * meaning with the constructor used.
 */
package participantdetail;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.viewpager2.widget.ViewPager2;

import adapters.ParticipantPagerAdapter;

import kotlin.Unit;

import common.AppGlobals;

import androidx.compose.ui.ComposedModifierKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;

import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import participantstatus.ParticipantStatus;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ParticipantPageContent implements Function3 {
    public final int kind;
    /**
     * The color for kinds 0 to 2, and the participant id for kind 3.
     */
    public final long value;
    /**
     * A ParticipantStatus for kinds 0 to 2, and a TrackingMapFragment for kind 3.
     */
    public final Object target;

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                drawPulsarIcon((BoxScope) receiver, (Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            case 1:
                drawPulsarIcon((BoxScope) receiver, (Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            case 2:
                drawPulsarIcon((BoxScope) receiver, (Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                {
                    ViewPager2 pager = (ViewPager2) receiver;
                    ParticipantPagerAdapter adapter = ((TrackingMapFragment) target).participantAdapter;
                    List currentList = adapter.getCurrentList();
                    Iterator iterator = currentList.iterator();
                    // Position of the participant in the pager, -1 when it is not listed
                    int position = 0;
                    // Linear search by id over the adapter's current list. For ids 5, 9 and 12
                    // with value 9, it stops at position 1. For value 7 it runs out and sets -1,
                    // which setCurrentItem receives as is.
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (((Participant) iterator.next()).id == value) {
                            break;
                        }
                        position++;
                    }
                    pager.setCurrentItem(position);
                    return Unit.INSTANCE;
                }
        }
    }

    public ParticipantPageContent(TrackingMapFragment trackingMapFragment, long participantId) {
        // Always kind 3, so invoke takes the pager branch.
        this.kind = 3;
        this.target = trackingMapFragment;
        this.value = participantId;
    }

    /**
     * Callers pass 0, 1 or 2 here; any other kind would send invoke to the pager branch, where the
     * casts of receiver and target fail.
     */
    public ParticipantPageContent(long color, ParticipantStatus status, int kind) {
        this.kind = kind;
        this.value = color;
        this.target = status;
    }

    public final void drawPulsarIcon(BoxScope scope, Composer composer, int changed) {
        Alignment center = Alignment.Companion.getCenter();
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        long color = this.value;
        Modifier.Companion modifierCompanion = Modifier.Companion;

        // Mask 0x51 must give 16 before skipping is considered: changed 16 may skip if the
        // composer is skipping, while changed 17 gives 17 and always redraws.
        if ((changed & 0x51) == 16) {
            ComposerImpl skipComposer = (ComposerImpl) composer;
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return;
            }
        }

        Modifier modifier = composeutil.Modifiers.size(modifierCompanion, 18);
        // The int overload of RoundedCornerShape takes a percentage, so each corner is rounded by
        // 10 percent of the box size.
        Modifier clipped = androidx.compose.ui.draw.ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(10));
        // The fill uses a rectangle shape; the rounded outline comes only from the clip applied
        // before it.
        Modifier background = composeutil.Modifiers.background(clipped, color, rectangle);
        Modifier padded = composeutil.Modifiers.padding(background, 3);

        ParticipantStatus status = (ParticipantStatus) this.target;

        // Emit a Box node that holds the status icon
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int compoundKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
        kotlin.jvm.functions.Function0 nodeFactory = composeutil.ComposeUiNodes.Constructor;
        // Nodes can only be emitted through an Applier; otherwise invalidApplier aborts
        // composition.
        if (!(composerImpl.getApplier() instanceof Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // Creates the layout node on first composition and reuses the existing one when
        // recomposing.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        helpers.ViewCalls.updaterSet(composer, measurePolicy, composeutil.ComposeUiNodes.SetMeasurePolicy);
        helpers.ViewCalls.updaterSet(composer, localMap, composeutil.ComposeUiNodes.SetResolvedCompositionLocals);
        kotlin.jvm.functions.Function2 setCompositeKeyHash = composeutil.ComposeUiNodes.SetCompositeKeyHash;
        // The key hash is written only when inserting or when it differs from the remembered one.
        if (composerImpl.getInserting() || !AppGlobals.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
            helpers.OutlinedCalls.applyKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
        }
        helpers.ViewCalls.updaterSet(composer, materialized, composeutil.ComposeUiNodes.SetModifier);
        // The icon is the box's only child, painted from status.iconRes in opaque white; endNode
        // then closes the box.
        composeutil.Material.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(status.iconRes, composer, 0),
                null, null, ColorKt.Color(0xFFFFFFFF), composer, 3128, 4);
        composerImpl.endNode();
    }
}
