/*
 * Turns a list of CategoryItem entries into menu rows: g inflates a row from item_category, f
 * writes the entry's name into it and attaches a FilterClickListener for that entry, and a gives
 * the list size as the row count. The constructor keeps the caller's list reference, so later
 * changes to that list show at the next binding.
 */
package app.stickers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pereira.animada.figurinhas.brasil.R;

/**
 * Rows of the categories menu; a tap goes through FilterClickListener.
 */
public class CategoryAdapter extends RecyclerView.e_2<CategoryAdapter.CategoryViewHolder> {
    public final List<CategoryItem> categories;
    public final CategoryClickCallback listener;

    public CategoryAdapter(List<CategoryItem> categories, CategoryClickCallback listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder g(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving the
        // row unattached.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void f(CategoryViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        holder.name.setText(category.name);
        // A fresh listener at each binding keeps a recycled row tied to the entry it now shows,
        // not the one it showed before.
        holder.b_3.setOnClickListener(new FilterClickListener(this, category));
    }

    @Override
    public int a() {
        return categories.size();
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface CategoryClickCallback {
    }

    public static class CategoryViewHolder extends RecyclerView.a0 {
        public final TextView name;

        public CategoryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
        }
    }
}
