// Micro grammar for Clojure: top-level def forms with their names and bodies, defrecord/deftype
// methods, argument vectors, runs of (is ...) assertions, branching forms and comment forms.
// Every list is told apart by its first two tokens; everything else is a plain form.
grammar ClojureNamedElements;

translationunit : top_level_form* EOF ;

top_level_form : defined_top_level_element
               | defrecord_form
               | assertion_statement
               | vector
               | plain_form
               ;

defined_top_level_element : LPAREN DEFINER metadata* name forms RPAREN ;

name : SYMBOL | DEFINER ;

metadata : CARET plain_form ;

// The forms after the name; vectors directly among them (the argument vector) are arguments.
forms : (assertion_blocks? (arguments | plain_form))* assertion_blocks? ;

arguments : LBRACK argument* RBRACK ;

argument : metadata* (vector | plain_form) ;

defrecord_form : LPAREN DEFRECORD metadata* name record_element* RPAREN ;

record_element : implemented_method | vector | map_form | atom ;

implemented_method : LPAREN metadata* name arguments? implemented_method_forms RPAREN ;

implemented_method_forms : seq ;

// A run of consecutive assertions; the grammar never puts two runs side by side.
assertion_blocks : assertion_statement+ ;

assertion_statement : LPAREN IS seq RPAREN ;

complexity_inducing_form : LPAREN COMPLEXITY seq RPAREN ;

comment_form : LPAREN COMMENT_HEAD seq RPAREN ;

seq : (assertion_blocks? (vector | plain_form))* assertion_blocks? ;

plain_form : complexity_inducing_form
           | comment_form
           | arity
           | nested_definition
           | list_form
           | map_form
           | atom
           ;

// A list that starts with an argument vector: one arity of a multi-arity fn.
arity : LPAREN arguments seq RPAREN ;

nested_definition : LPAREN (DEFINER | DEFRECORD) seq RPAREN ;

list_form : LPAREN RPAREN
          | LPAREN list_head seq RPAREN
          ;

list_head : SYMBOL | STRING | CHAR | PREFIX | complexity_inducing_form | comment_form | arity
          | nested_definition | list_form | map_form ;

vector : LBRACK seq RBRACK ;

map_form : LBRACE seq RBRACE ;

atom : SYMBOL | STRING | CHAR | PREFIX | CARET | DEFINER | DEFRECORD | COMMENT_HEAD | COMPLEXITY | IS ;

LPAREN : '(' | '#(' | '#?(' | '#?@(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LBRACE : '{' | '#{' ;
RBRACE : '}' ;

STRING : '#'? '"' ( '\\' . | ~["\\] )* '"' ;

CHAR : '\\' ( [a-zA-Z0-9]+ | . ) ;

CARET : '^' ;

PREFIX : '\'' | '`' | '~@' | '~' | '@' | '#\'' | '#_' | '#' '#'? | '#?' | '#?@' ;

IS : 'is' ;

COMMENT_HEAD : 'comment' ;

COMPLEXITY : 'if' | 'if-not' | 'if-let' | 'if-some' | 'when' | 'when-not' | 'when-let' | 'when-some'
           | 'when-first' | 'cond' | 'condp' | 'cond->' | 'cond->>' | 'case' | 'and' | 'or' | 'loop'
           | 'for' | 'doseq' | 'dotimes' | 'while' | 'catch'
           ;

DEFRECORD : 'defrecord' | 'deftype' ;

DEFINER : 'def' SYMBOL_CHAR* ;

SYMBOL : SYMBOL_START SYMBOL_CHAR* ;

fragment SYMBOL_START : ~[ \t\r\n,()[\]{}"\\;^`~@'#] ;

fragment SYMBOL_CHAR : ~[ \t\r\n,()[\]{}"\\;^`~@] ;

LINE_COMMENT : ';' ~[\r\n]* -> skip ;

WS : [ \t\r\n,]+ -> skip ;
