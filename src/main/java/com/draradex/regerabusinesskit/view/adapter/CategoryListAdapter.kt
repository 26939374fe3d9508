/*
 * Shows one row per TabCategory: it binds the category, a lock flag and an icon found through the
 * current theme. The icon lookup builds an attribute name from iconName, finds that attribute's id
 * by name, and lets the theme resolve it to a drawable resource. If any step fails, the icon is
 * cleared.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.util.TypedValue
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitAdapterCategoryListBinding
import com.draradex.regerakit.entity.item.TabCategory

class CategoryListAdapter(onItemClickListener: OnItemClickListener) :
    AbsBaseListAdapter<TabCategory, RegerakitAdapterCategoryListBinding>(onItemClickListener) {
    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.regerakit_adapter_category_list
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val category = currentData(position)
        holder.binding.category = category
        // The lock flag is true when the category has at least one password.
        holder.binding.isLock = category.passwords.isNotEmpty()
        setIcon(holder, category)

        // super runs last so the click handler and executePendingBindings come after the variables
        // above are set.
        super.onBindViewHolder(holder, position)
    }

    private fun setIcon(
        holder: ViewHolder,
        category: TabCategory
    ) {
        // With no iconName the ImageView is cleared.
        if (category.iconName.isEmpty()) {
            holder.binding.ivCategoryIcon.setImageDrawable(null)
            return
        }

        // For example, an iconName of "home" gives "regerakit_icon_home".
        val icon = "regerakit_icon_${category.iconName}"
        // getIdentifier returns 0 when no attribute with that name exists in this package.
        val id = context.resources.getIdentifier(
            icon,
            "attr",
            context.packageName
        )

        val typedValue = TypedValue()
        // An unknown attribute, a theme that does not resolve it, or a value with no resource id
        // each clear the image, so a reused row does not keep the previous row's icon.
        if (id == 0 || !context.theme.resolveAttribute(id, typedValue, true) || typedValue.resourceId == 0) {
            holder.binding.ivCategoryIcon.setImageDrawable(null)
            return
        }
        holder.binding.ivCategoryIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources, typedValue.resourceId, null
            )
        )
    }
}
