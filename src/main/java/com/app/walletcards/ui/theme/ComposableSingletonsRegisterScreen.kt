package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

/**
 * Holds one shared instance of each composable body so every call site reuses the same lambda
 * object instead of allocating a new one per recomposition.
 */
object `ComposableSingletons$RegisterScreenKt` {
    /**
     * The integer key passed here must match the key given to traceEventStart in the body, so that
     * traces and tooling attribute the work to this lambda.
     */
    private val typingIndicatorLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -781074846,
            false,
            `ComposableSingletons$RegisterScreenKt`::typingIndicatorItem
        ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Its key, 1291466521, is repeated in loadingItem's trace call and in the getter name; change
     * all three together.
     */
    private val loadingLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            1291466521,
            false,
            `ComposableSingletons$RegisterScreenKt`::loadingItem
        ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Takes no scope receiver, so its change mask is read with 3 rather than 17.
     */
    private val sendIconLambda: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            2024149836,
            false,
            `ComposableSingletons$RegisterScreenKt`::sendIcon
        ) as Function2<Composer, Int, Unit>
    /**
     * The RowScope receiver fits a button content slot.
     */
    private val loginTextLambda: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            1081248114,
            false,
            `ComposableSingletons$RegisterScreenKt`::loginText
        ) as Function3<RowScope, Composer, Int, Unit>

    @JvmStatic
    private fun typingIndicatorItem(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ): Unit {
        ComposerKt.sourceInformation(composer, "C216@9387L17:RegisterScreen.kt#3bxbyl")
        // Mask 17 keeps bit 0 and bit 4. The body is skipped only when the masked value is exactly
        // 16 and the composer allows skipping; any set bit 0 forces it to run.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-781074846, changed, -1, "com.app.walletcards.ui.theme.ComposableSingletons\$RegisterScreenKt.lambda\$-781074846.<anonymous> (RegisterScreen.kt:216)")
            }

            TypingIndicator(composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping must still move the composer past this group, or later groups would be read
            // at the wrong position.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun loadingItem(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // Lays out a Box that fills the width, has 16dp padding and centres a circular progress
        // indicator.
        ComposerKt.sourceInformation(composer, "C222@9510L167:RegisterScreen.kt#3bxbyl")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1291466521, changed, -1, "com.app.walletcards.ui.theme.ComposableSingletons\$RegisterScreenKt.lambda\$1291466521.<anonymous> (RegisterScreen.kt:222)")
            }

            // Inlined Box: full-width, 16dp padding, centered progress indicator
            val modifier: Modifier = PaddingKt.padding_3ABfNKs(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                Dp.constructor_impl(16f)
            )
            val center = Alignment.Companion.getCenter()
            ComposerKt.sourceInformationMarkerStart(composer, 733328855, "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo")
            // The Box does not propagate minimum constraints (false), so the indicator keeps its
            // own size inside the padded area.
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
            ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh")
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materializedModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val constructor: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            // The node can only be attached through an Applier; any other applier fails here
            // before a node is started.
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater: Composer = Updater.constructor_impl(composer)
            // The measure policy, locals, key hash and modifier are set in this order on the same
            // node before its children are emitted.
            Updater.set_impl_2(updater, policy, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            val setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash()
            // The key hash is written only on first insertion or when it differs from the
            // remembered value, which avoids redundant node updates.
            if (updater.getInserting() || updater.rememberedValue() != currentCompositeKeyHash) {
                updater.updateRememberedValue(currentCompositeKeyHash)
                updater.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo")
            val scope: BoxScope = BoxScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(composer, -622152311, "C223@9628L27:RegisterScreen.kt#3bxbyl")
            // Mask 31 leaves all five leading parameters at their defaults, so the passed zeros
            // and null are ignored.
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            // The node must be ended before the three outer markers are closed; every marker start
            // above has a matching end below.
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun sendIcon(composer: Composer, changed: Int): Unit {
        ComposerKt.sourceInformation(composer, "C254@11348L107:RegisterScreen.kt#3bxbyl")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2024149836, changed, -1, "com.app.walletcards.ui.theme.ComposableSingletons\$RegisterScreenKt.lambda\$2024149836.<anonymous> (RegisterScreen.kt:254)")
            }

            // The content description "Send" is what accessibility services announce for this
            // icon.
            IconKt.Icon_ww6aTOc(
                ArrowForwardKt.getArrowForward(Icons.AutoMirrored.Filled.INSTANCE),
                "Send",
                null,
                Color.Companion.getWhite_0d7_KjU(),
                composer,
                3120,
                4
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun loginText(
        buttonScope: RowScope,
        composer: Composer,
        changed: Int
    ): Unit {
        ComposerKt.sourceInformation(composer, "C266@11984L10,266@11923L82:RegisterScreen.kt#3bxbyl")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1081248114, changed, -1, "com.app.walletcards.ui.theme.ComposableSingletons\$RegisterScreenKt.lambda\$1081248114.<anonymous> (RegisterScreen.kt:266)")
            }

            // Default mask 65534 uses defaults for every parameter except the text, and the
            // body-small style is passed explicitly.
            TextKt.Text__4IGK_g(
                "Already have an account? Login",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getBodySmall(),
                composer,
                6,
                0,
                65534
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The getters expose the cached instances; the name's numeric part equals the lambda's key,
     * with a leading minus written as an underscore.
     */
    fun `getLambda$_781074846$app`(): Function3<LazyItemScope, Composer, Int, Unit> {
        return typingIndicatorLambda
    }

    fun `getLambda$1081248114$app`(): Function3<RowScope, Composer, Int, Unit> {
        return loginTextLambda
    }

    fun `getLambda$1291466521$app`(): Function3<LazyItemScope, Composer, Int, Unit> {
        return loadingLambda
    }

    fun `getLambda$2024149836$app`(): Function2<Composer, Int, Unit> {
        return sendIconLambda
    }
}
